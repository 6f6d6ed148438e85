/*
 * Debounced click handler that holds the generated view binder and the target activity and
 * forwards each accepted click to finishBind.
 */
package com.valrerel.digital.business.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindBankFinishClickListener extends DebouncingOnClickListener {
    final BindBankActivity$$ViewBinder binder;
    final BindBankActivity activity;

    BindBankFinishClickListener(BindBankActivity$$ViewBinder binder, BindBankActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    /**
     * ButterKnife's DebouncingOnClickListener drops clicks that follow another too quickly, so a
     * double tap does not call finishBind twice.
     */
    @Override
    public void doClick(View view) {
        this.activity.finishBind();
    }
}
