/*
 * Assigns the six view fields of a NearAdapter.ViewHolder from a shop row, looking each id up as a
 * required view and casting it to the field's type, and nulls them all again on unbind.
 * ButterKnife.bind in the holder's constructor is what reaches bind.
 */
package com.valrerel.digital.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class NearAdapter$ViewHolder$$ViewBinder<T extends NearAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of another type fails at once, naming the quoted field, instead of
   * leaving a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopImage'");
    target.shopImage = finder.castView(view, R.id.shop_image, "field 'shopImage'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress'");
    target.shopAddress = finder.castView(view, R.id.shop_address, "field 'shopAddress'");
    view = finder.findRequiredView(source, R.id.shop_distance, "field 'shopDistance'");
    target.shopDistance = finder.castView(view, R.id.shop_distance, "field 'shopDistance'");
    view = finder.findRequiredView(source, R.id.shop_coin, "field 'shopCoin'");
    target.shopCoin = finder.castView(view, R.id.shop_coin, "field 'shopCoin'");
    view = finder.findRequiredView(source, R.id.shop_comment, "field 'shopComment'");
    target.shopComment = finder.castView(view, R.id.shop_comment, "field 'shopComment'");
  }

  @Override public void unbind(T target) {
    target.shopImage = null;
    target.shopName = null;
    target.shopAddress = null;
    target.shopDistance = null;
    target.shopCoin = null;
    target.shopComment = null;
  }
}
