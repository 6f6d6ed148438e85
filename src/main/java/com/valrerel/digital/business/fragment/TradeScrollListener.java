/*
 * Loads the next trade page when the list stops scrolling with its last row visible and hasMore
 * set. It marks loading and raises page before the request.
 */
package com.valrerel.digital.business.fragment;

import android.widget.AbsListView;

class TradeScrollListener implements AbsListView.OnScrollListener {
    final TradeListFragment fragment;

    TradeScrollListener(TradeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount counts every row, so with 20 rows the last visible position must be 19.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == view.getCount() - 1 && fragment.hasMore) {
            // While a next-page load is pending, further idle events do nothing.
            if (!fragment.loading) {
                fragment.loading = true;
                fragment.page += 1;
                fragment.loadOrders();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
