package com.valrerel.digital.business.fragment;

class ProductRefreshTask implements Runnable {
    final ProductRefreshListener l;

    ProductRefreshTask(ProductRefreshListener l) {
        this.l = l;
    }

    @Override
    public void run() {

        // Resets to page 1 before loading, so the load starts over.
        l.fragment.page = 1;
        l.fragment.loadProducts();
    }
}
