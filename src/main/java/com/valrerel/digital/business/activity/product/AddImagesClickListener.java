/*
 * Click handler for the extra-images view: each click that passes the debouncing base class calls
 * AddProductActivity.addProductImages, which opens the multi-image picker.
 */
package com.valrerel.digital.business.activity.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddImagesClickListener extends DebouncingOnClickListener {
  final AddProductActivity$$ViewBinder binder;
  final AddProductActivity activity;

  AddImagesClickListener(AddProductActivity$$ViewBinder binder, AddProductActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.addProductImages();
  }
}
