/*
 * Debounced click handler that holds the generated view binder and the target activity and
 * forwards each accepted click to chooseBank.
 */
package com.valrerel.digital.business.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MakeCashChooseBankClickListener extends DebouncingOnClickListener {
    final MakeCashActivity$$ViewBinder binder;
    final MakeCashActivity activity;

    MakeCashChooseBankClickListener(MakeCashActivity$$ViewBinder binder, MakeCashActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    /**
     * ButterKnife's debouncing drops clicks that follow another too quickly, so a double tap opens
     * the bank choice only once.
     */
    @Override
    public void doClick(View view) {
        this.activity.chooseBank();
    }
}
