/*
 * After ButterKnife's debouncing filter lets a click through to doClick, calls infoshop() on the
 * person-info activity; the binder that created it is kept as a field.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonInfoShopClickListener extends DebouncingOnClickListener {

    final PersonInfoActivity$$ViewBinder binder;
    final PersonInfoActivity activity;

    PersonInfoShopClickListener(PersonInfoActivity$$ViewBinder binder, PersonInfoActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.infoshop();
    }
}
