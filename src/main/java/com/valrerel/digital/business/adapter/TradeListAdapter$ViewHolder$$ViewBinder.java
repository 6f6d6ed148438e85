/*
 * Fills the nine view fields of a TradeListAdapter.ViewHolder from a row view, and clears them
 * again. bind looks up each view by id in the source and casts it to the field's type. unbind sets
 * every field back to null, so the holder stops referring to the row's views.
 */
package com.valrerel.digital.business.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valrerel.digital.business.R;

public class TradeListAdapter$ViewHolder$$ViewBinder<T extends TradeListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id fails with an error naming the field in the quoted
    // description. castView fails the same way if the view's type does not fit the field.
    View view;
    view = finder.findRequiredView(source, R.id.order_image, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.order_image, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'orderName'");
    target.orderName = finder.castView(view, R.id.order_name, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_person, "field 'orderPerson'");
    target.orderPerson = finder.castView(view, R.id.order_person, "field 'orderPerson'");
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_money, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.order_extras, "field 'orderExtras'");
    target.orderExtras = finder.castView(view, R.id.order_extras, "field 'orderExtras'");
    view = finder.findRequiredView(source, R.id.order_remark, "field 'orderRemark'");
    target.orderRemark = finder.castView(view, R.id.order_remark, "field 'orderRemark'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'tradeStatus'");
    target.tradeStatus = finder.castView(view, R.id.order_status, "field 'tradeStatus'");
    view = finder.findRequiredView(source, R.id.order_button, "field 'orderButton'");
    target.orderButton = finder.castView(view, R.id.order_button, "field 'orderButton'");
  }

  @Override
  public void unbind(T target) {
    // After this call the holder's fields are null, so filling it with data before another bind
    // would throw on the first field it touches.
    target.circleImageView = null;
    target.orderName = null;
    target.orderTime = null;
    target.orderPerson = null;
    target.orderPrice = null;
    target.orderExtras = null;
    target.orderRemark = null;
    target.tradeStatus = null;
    target.orderButton = null;
  }
}
