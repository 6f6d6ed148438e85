/*
 * Restarts the circle load on pull-to-refresh only while the empty layout is not already loading,
 * so a refresh during a load is ignored.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class CircleRefreshListener implements PullToRefreshView.OnRefreshListener {
    final CircleFragment fragment;

    CircleRefreshListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.emptyLayout.isLoading()) {
            // Shows the loading state before the request goes out.
            fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            fragment.loadCircles();
        }
    }
}
