/*
 * Delayed step of the trade pull-to-refresh. It sets page back to 1 and reloads orders, and leaves
 * loading as it is.
 */
package com.valrerel.digital.business.fragment;

class TradeRefreshTask implements Runnable {
    final TradeRefreshListener listener;

    TradeRefreshTask(TradeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.fragment.page = 1;
        listener.fragment.loadOrders();
    }
}
