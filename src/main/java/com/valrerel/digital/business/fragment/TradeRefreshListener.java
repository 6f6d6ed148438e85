package com.valrerel.digital.business.fragment;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class TradeRefreshListener implements PullToRefreshView.OnRefreshListener {
    final TradeListFragment fragment;

    TradeRefreshListener(TradeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // This 300 ms matches REFRESH_DELAY in TradeListFragment. The reload runs only after that
        // delay.
        fragment.pullToRefreshView.postDelayed(new TradeRefreshTask(this), 300L);
    }
}
