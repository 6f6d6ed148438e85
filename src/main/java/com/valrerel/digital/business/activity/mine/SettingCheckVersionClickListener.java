/*
 * Forwards clicks that pass ButterKnife's debouncing filter to the settings activity's
 * checkVersion(), keeping the view binder that created it as a field.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingCheckVersionClickListener extends DebouncingOnClickListener {

    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingCheckVersionClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.checkVersion();
    }
}
