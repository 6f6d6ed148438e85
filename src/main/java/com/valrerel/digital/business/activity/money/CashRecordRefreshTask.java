/*
 * Restarts the cash record list from its first page when the delayed refresh fires.
 */
package com.valrerel.digital.business.activity.money;

class CashRecordRefreshTask implements Runnable {

    final CashRecordRefreshListener listener;

    CashRecordRefreshTask(CashRecordRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Resetting page first makes loadCashRecords fetch page 1.
        this.listener.activity.page = 1;
        this.listener.activity.loadCashRecords();
    }
}
