/*
 * Retries the order list when the empty layout is tapped. Unless a load is already showing, it
 * shows loading, goes back to page 1 and reloads.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import com.valrerel.common.widgets.EmptyLayout;

class OrderEmptyClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    OrderEmptyClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.emptyLayout.isLoading()) {
            fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            fragment.page = 1;
            fragment.loadOrders();
        }
    }
}
