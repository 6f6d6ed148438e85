/*
 * Handles pull-to-refresh for the trade list. It posts a TradeRefreshTask to the refresh view's
 * message queue instead of loading at once.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class TradeRefreshListener implements PullToRefreshView.OnRefreshListener {
    final TradeListFragment fragment;

    TradeRefreshListener(TradeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The reload runs only after REFRESH_DELAY.
        fragment.pullToRefreshView.postDelayed(new TradeRefreshTask(this), TradeListFragment.REFRESH_DELAY);
    }
}
