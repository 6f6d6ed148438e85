/*
 * Loads the next page of orders when scrolling stops with the last order visible. It reads the
 * fragment's layoutManager, orders, loading and hasMore fields, and updates loading and page
 * before calling loadOrders.
 */
package com.valrerel.digital.business.fragment;

import android.support.v7.widget.RecyclerView;

class OrderRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final OrderListFragment fragment;

    OrderRecyclerScrollListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastVisible = fragment.layoutManager.findLastVisibleItemPosition();
            // For example, with 20 orders only last visible position 19 triggers.
            if (lastVisible == fragment.orders.size() - 1) {
                if (!fragment.loading && fragment.hasMore) {
                    // Set before the request so later idle events don't fetch the same page again
                    // while it is pending.
                    fragment.loading = true;
                    fragment.page = fragment.page + 1;
                    fragment.loadOrders();
                }
            }
        }
    }
}
