/*
 * Sets the eight view fields of a ProductAdapter.ViewHolder from a product row by finding each id
 * in the row view and casting it to the field's type, and clears them in unbind. ButterKnife.bind
 * in the holder's constructor calls bind once for each created row.
 */
package com.valrerel.digital.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class ProductAdapter$ViewHolder$$ViewBinder<T extends ProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing one of these ids, or holding a view of another
   * class under it, fails here with the quoted field name; sub_item ends up in the field
   * imageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
    target.originalPrice = finder.castView(view, R.id.original_price, "field 'originalPrice'");
    view = finder.findRequiredView(source, R.id.product_sell_count, "field 'productSellCount'");
    target.productSellCount = finder.castView(view, R.id.product_sell_count, "field 'productSellCount'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.sub_item, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.sub_item, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.cardView = null;
    target.productImage = null;
    target.productName = null;
    target.productPrice = null;
    target.originalPrice = null;
    target.productSellCount = null;
    target.checkBox = null;
    target.imageView = null;
  }
}
