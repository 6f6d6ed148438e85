/*
 * Forwards a debounced click on the product-add view to OrderDetailActivity.chooseProduct. The
 * view binder creates one per bind and passes in itself and the activity.
 */
package com.valrerel.digital.business.activity.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseProductListener extends DebouncingOnClickListener {
  final OrderDetailActivity$$ViewBinder binder;
  final OrderDetailActivity target;

  ChooseProductListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.chooseProduct();
  }
}
