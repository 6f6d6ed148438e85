/*
 * Delayed step of the product pull-to-refresh: it sets the fragment back to page 1 and reloads
 * products.
 */
package com.valrerel.digital.business.fragment;

class ProductRefreshTask implements Runnable {
    final ProductRefreshListener listener;

    ProductRefreshTask(ProductRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.fragment.page = 1;
        listener.fragment.loadProducts();
    }
}
