/*
 * Connects OrderDetailActivity's view fields and click handlers to the layout reached through the
 * given Finder and source. bind looks up each id with findRequiredView, casts the result to the
 * field's type and stores it on the target. It then attaches ChooseProductListener to the
 * product-add view and GetOrderListener to the confirm button. unbind clears the twelve view
 * fields but leaves the click listeners on their views. bind must run after the layout is set,
 * because every lookup here is a required one.
 */
package com.valrerel.digital.business.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The quoted string names the field in the error raised when the id is not found. castView
    // then does an unchecked cast into the field's declared type.
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'relativeLayout'"), R.id.title_bar, "field 'relativeLayout'");
    target.circleImageView = finder.castView(finder.findRequiredView(source, R.id.user_avator, "field 'circleImageView'"), R.id.user_avator, "field 'circleImageView'");
    target.userNick = finder.castView(finder.findRequiredView(source, R.id.user_nick, "field 'userNick'"), R.id.user_nick, "field 'userNick'");
    target.userAccount = finder.castView(finder.findRequiredView(source, R.id.user_account, "field 'userAccount'"), R.id.user_account, "field 'userAccount'");
    target.orderName = finder.castView(finder.findRequiredView(source, R.id.order_name, "field 'orderName'"), R.id.order_name, "field 'orderName'");
    target.orderMoney = finder.castView(finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'"), R.id.order_money, "field 'orderMoney'");
    target.orderTime = finder.castView(finder.findRequiredView(source, R.id.order_time, "field 'orderTime'"), R.id.order_time, "field 'orderTime'");
    target.orderPerson = finder.castView(finder.findRequiredView(source, R.id.order_person, "field 'orderPerson'"), R.id.order_person, "field 'orderPerson'");
    target.orderRemark = finder.castView(finder.findRequiredView(source, R.id.order_remark, "field 'orderRemark'"), R.id.order_remark, "field 'orderRemark'");
    target.orderExtra = finder.castView(finder.findRequiredView(source, R.id.order_extras, "field 'orderExtra'"), R.id.order_extras, "field 'orderExtra'");
    target.userExtras = finder.castView(finder.findRequiredView(source, R.id.user_extra, "field 'userExtras'"), R.id.user_extra, "field 'userExtras'");
    target.productImages = finder.castView(finder.findRequiredView(source, R.id.user_images, "field 'productImages'"), R.id.user_images, "field 'productImages'");
    // The same local is reused for both click targets. The debouncing listeners drop taps that
    // come in too quickly after the previous one.
    View view = finder.findRequiredView(source, R.id.product_add, "method 'chooseProduct'");
    view.setOnClickListener(new ChooseProductListener(this, target));
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'getOrder'");
    view.setOnClickListener(new GetOrderListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled, so the activity stops holding those views. The listeners
    // set in bind stay attached.
    target.relativeLayout = null;
    target.circleImageView = null;
    target.userNick = null;
    target.userAccount = null;
    target.orderName = null;
    target.orderMoney = null;
    target.orderTime = null;
    target.orderPerson = null;
    target.orderRemark = null;
    target.orderExtra = null;
    target.userExtras = null;
    target.productImages = null;
  }
}
