/*
 * Forwards clicks that pass ButterKnife's debouncing filter to the password screen's back(),
 * keeping the binder that created it as a field.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdatePwdBackClickListener extends DebouncingOnClickListener {

    final UpdatePwdActivity$$ViewBinder binder;
    final UpdatePwdActivity activity;

    UpdatePwdBackClickListener(UpdatePwdActivity$$ViewBinder binder, UpdatePwdActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.back();
    }
}
