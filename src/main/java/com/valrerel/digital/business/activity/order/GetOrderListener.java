/*
 * Forwards a debounced click on the confirm button to OrderDetailActivity.getOrder. The view
 * binder creates one per bind and passes in itself and the activity.
 */
package com.valrerel.digital.business.activity.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetOrderListener extends DebouncingOnClickListener {
  final OrderDetailActivity$$ViewBinder binder;
  final OrderDetailActivity target;

  GetOrderListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.getOrder();
  }
}
