/*
 * On pull-to-refresh, schedules a MoneyManageRefreshTask on the refresh view so the record list
 * reloads after a short delay.
 */
package com.valrerel.digital.business.activity.money;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class MoneyManageRefreshListener implements PullToRefreshView.OnRefreshListener {

    final MoneyManageActivity activity;

    MoneyManageRefreshListener(MoneyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The delay is a literal 300 milliseconds.
        activity.pullToRefreshView.postDelayed(new MoneyManageRefreshTask(this), 300L);
    }
}
