/*
 * Binds ProductListActivity's five display views: bind looks up each required id in source, casts
 * it and stores it in the target field, and unbind nulls the same fields.
 */
package com.valrerel.digital.business.activity.product;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class ProductListActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.product.ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // No listeners are attached in bind, so unbind only has field references to clear; a missing
    // id makes findRequiredView fail here.
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.money1 = finder.castView(finder.findRequiredView(source, R.id.money1, "field 'money1'"), R.id.money1, "field 'money1'");
    target.money2 = finder.castView(finder.findRequiredView(source, R.id.money2, "field 'money2'"), R.id.money2, "field 'money2'");
    target.desc = finder.castView(finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.money1 = null;
    target.money2 = null;
    target.desc = null;
    target.image = null;
  }
}
