/*
 * On pull-to-refresh, posts a ProductRefreshTask to the refresh view. The fragment's requestCode
 * is the delay in milliseconds.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class ProductRefreshListener implements PullToRefreshView.OnRefreshListener {
    final ProductListFragment fragment;

    ProductRefreshListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pullToRefreshView.postDelayed(new ProductRefreshTask(this), fragment.requestCode);
    }
}
