/*
 * Retries the product list when the empty layout is tapped. Unless a load is already showing, it
 * shows loading, goes back to page 1 and reloads products.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import com.valrerel.common.widgets.EmptyLayout;

class ProductEmptyClickListener implements View.OnClickListener {

    final ProductListFragment fragment;

    ProductEmptyClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.emptyLayout.isLoading()) {
            fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            fragment.page = 1;
            fragment.loadProducts();
        }
    }
}
