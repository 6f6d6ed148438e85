/*
 * Click handler for the submit button: each click that passes the debouncing base class runs
 * AddProductActivity.submit, which validates the form and starts the upload.
 */
package com.valrerel.digital.business.activity.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  final AddProductActivity$$ViewBinder binder;
  final AddProductActivity activity;

  SubmitClickListener(AddProductActivity$$ViewBinder binder, AddProductActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.submit();
  }
}
