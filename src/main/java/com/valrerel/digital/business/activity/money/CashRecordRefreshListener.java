/*
 * On pull-to-refresh, schedules a CashRecordRefreshTask on the refresh view so the cash record
 * list reloads after CashRecordActivity.DELAY_MS instead of immediately.
 */
package com.valrerel.digital.business.activity.money;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class CashRecordRefreshListener implements PullToRefreshView.OnRefreshListener {

    final CashRecordActivity activity;

    CashRecordRefreshListener(CashRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pullToRefreshView.postDelayed(new CashRecordRefreshTask(this), CashRecordActivity.DELAY_MS);
    }
}
