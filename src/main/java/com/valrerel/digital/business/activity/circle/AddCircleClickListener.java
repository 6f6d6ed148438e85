/*
 * Debounced click handler that the create-circle view binder puts on the submit button. Each
 * accepted click calls the activity's newCircle validate-and-submit step.
 */
package com.valrerel.digital.business.activity.circle;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCircleClickListener extends DebouncingOnClickListener {
  final AddCircleActivity$$ViewBinder binder;
  final AddCircleActivity activity;

  AddCircleClickListener(AddCircleActivity$$ViewBinder binder, AddCircleActivity activity) {
    this.binder = binder;this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.newCircle();
  }
}
