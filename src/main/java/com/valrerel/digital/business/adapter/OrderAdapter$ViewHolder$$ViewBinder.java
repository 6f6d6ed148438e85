/*
 * Binds the nine view fields of an OrderAdapter.ViewHolder, from its CardView to its action
 * button, by looking up each id in the row view and casting it to the field's type; unbind sets
 * all nine back to null. It is reached through ButterKnife.bind in the holder's constructor, once
 * per created row.
 */
package com.valrerel.digital.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout and castView when the view's
   * class differs from the field's; the quoted text names the field in that error, so order_button
   * appears as 'button'.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.order_image, "field 'orderImage'");
    target.orderImage = finder.castView(view, R.id.order_image, "field 'orderImage'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_person, "field 'orderPerson'");
    target.orderPerson = finder.castView(view, R.id.order_person, "field 'orderPerson'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.order_remark, "field 'orderRemark'");
    target.orderRemark = finder.castView(view, R.id.order_remark, "field 'orderRemark'");
    view = finder.findRequiredView(source, R.id.order_extra, "field 'orderExtra'");
    target.orderExtra = finder.castView(view, R.id.order_extra, "field 'orderExtra'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'orderName'");
    target.orderName = finder.castView(view, R.id.order_name, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.order_button, "field 'button'");
    target.button = finder.castView(view, R.id.order_button, "field 'button'");
  }

  /**
   * Releases every view reference taken in bind.
   */
  @Override public void unbind(T target) {
    target.cardView = null;
    target.orderImage = null;
    target.orderTime = null;
    target.orderPerson = null;
    target.orderPrice = null;
    target.orderRemark = null;
    target.orderExtra = null;
    target.orderName = null;
    target.button = null;
  }
}
