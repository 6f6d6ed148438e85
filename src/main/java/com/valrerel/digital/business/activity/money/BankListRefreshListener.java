/*
 * On pull-to-refresh, schedules a BankListRefreshTask on the refresh view so the account list
 * reloads after BankListActivity.DELAY_MS rather than at once.
 */
package com.valrerel.digital.business.activity.money;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class BankListRefreshListener implements PullToRefreshView.OnRefreshListener {

    final BankListActivity activity;

    BankListRefreshListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pullToRefreshView.postDelayed(new BankListRefreshTask(this), BankListActivity.DELAY_MS);
    }

}
