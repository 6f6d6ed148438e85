/*
 * Passes a click on the bound view to ProductFragment.category. The binder and fragment come from
 * ProductFragment$$ViewBinder, and only the fragment is read in doClick.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductCategoryClickListener extends DebouncingOnClickListener {
  final ProductFragment$$ViewBinder binder;
  final ProductFragment fragment;

  ProductCategoryClickListener(ProductFragment$$ViewBinder binder, ProductFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.category();
  }
}
