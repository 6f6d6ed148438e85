/*
 * Restarts the account list from its first page when the delayed refresh fires.
 */
package com.valrerel.digital.business.activity.money;

class BankListRefreshTask implements Runnable {

    final BankListRefreshListener listener;

    BankListRefreshTask(BankListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Page is reset before loadAccounts so the reload requests page 1.
        this.listener.activity.page = 1;
        this.listener.activity.loadAccounts();
    }
}
