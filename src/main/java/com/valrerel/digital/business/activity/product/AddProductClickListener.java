/*
 * Click handler for the main-image view: each click that passes the debouncing base class calls
 * AddProductActivity.addProduct, which opens the single-image picker.
 */
package com.valrerel.digital.business.activity.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddProductClickListener extends DebouncingOnClickListener {
  final AddProductActivity$$ViewBinder binder;
  final AddProductActivity activity;

  AddProductClickListener(AddProductActivity$$ViewBinder binder, AddProductActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.addProduct();
  }
}
