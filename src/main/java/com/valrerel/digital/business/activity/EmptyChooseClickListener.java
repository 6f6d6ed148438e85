/*
 * Click handler that the EmptyActivity view binder wires up. ButterKnife's debouncing base drops
 * rapid repeat clicks, and each accepted click calls the activity's choose().
 */
package com.valrerel.digital.business.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmptyChooseClickListener extends DebouncingOnClickListener {
  final EmptyActivity$$ViewBinder binder;
  final EmptyActivity activity;

  EmptyChooseClickListener(EmptyActivity$$ViewBinder binder, EmptyActivity activity) {
    this.binder = binder;this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.choose();
  }
}
