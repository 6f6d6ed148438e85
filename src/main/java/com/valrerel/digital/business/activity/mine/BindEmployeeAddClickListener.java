/*
 * Forwards a debounced tap to the bind-employee activity's addBound method. The binder reference
 * is only stored in a field.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindEmployeeAddClickListener extends DebouncingOnClickListener {
  final BindEmployeeActivity$$ViewBinder binder;
  final BindEmployeeActivity activity;

  BindEmployeeAddClickListener(BindEmployeeActivity$$ViewBinder binder, BindEmployeeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.addBound();
  }
}
