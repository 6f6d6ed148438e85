/*
 * Restarts the money records from their first page when the delayed refresh fires.
 */
package com.valrerel.digital.business.activity.money;

class MoneyManageRefreshTask implements Runnable{


    final MoneyManageRefreshListener listener;

    MoneyManageRefreshTask(MoneyManageRefreshListener listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        // Page is reset before loadRecords so it fetches page 1.
        listener.activity.page = 1;
        listener.activity.loadRecords();
    }
}
