/*
 * Wires AddProductActivity to its layout. bind looks up each required view by id in source, casts
 * it into the matching activity field, and attaches the click forwarders for the main image,
 * category, extra images and submit views. unbind clears only the field references and leaves the
 * listeners on the views, so it is meaningful only after bind. findRequiredView fails when an id
 * is absent, so every id used here must exist in the layout passed as source.
 */
package com.valrerel.digital.business.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class AddProductActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.product.AddProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is kept in view so it can both be stored as mainImage and get the listener
    // that opens the single-image picker.
    view = finder.findRequiredView(source, R.id.product_image, "field 'mainImage' and method 'addProduct'");
    target.mainImage = finder.castView(view, R.id.product_image, "field 'mainImage'");
    view.setOnClickListener(new AddProductClickListener(this, target));
    // radioGroup only gets its field here; its checked-change listener is attached in
    // AddProductActivity.onCreate.
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.product_category, "field 'productCategory' and method 'chooseCategory'");
    target.productCategory = finder.castView(view, R.id.product_category, "field 'productCategory'");
    view.setOnClickListener(new ChooseCategoryClickListener(this, target));
    target.productName = finder.castView(finder.findRequiredView(source, R.id.product_name, "field 'productName'"), R.id.product_name, "field 'productName'");
    target.productPrice = finder.castView(finder.findRequiredView(source, R.id.product_price, "field 'productPrice'"), R.id.product_price, "field 'productPrice'");
    target.productOriginalPrice = finder.castView(finder.findRequiredView(source, R.id.original_price, "field 'productOriginalPrice'"), R.id.original_price, "field 'productOriginalPrice'");
    target.productStore = finder.castView(finder.findRequiredView(source, R.id.product_store, "field 'productStore'"), R.id.product_store, "field 'productStore'");
    target.productInfo = finder.castView(finder.findRequiredView(source, R.id.product_info, "field 'productInfo'"), R.id.product_info, "field 'productInfo'");
    target.productDes = finder.castView(finder.findRequiredView(source, R.id.product_detail, "field 'productDes'"), R.id.product_detail, "field 'productDes'");
    target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.imagelayout, "field 'linearLayout'"), R.id.imagelayout, "field 'linearLayout'");
    target.productTitle = finder.castView(finder.findRequiredView(source, R.id.product_title, "field 'productTitle'"), R.id.product_title, "field 'productTitle'");
    // product_images and submit_btn are looked up only for their listeners; neither is stored in a
    // field, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.product_images, "method 'addProductImages'");
    view.setOnClickListener(new AddImagesClickListener(this, target));
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mainImage = null;
    target.radioGroup = null;
    target.productCategory = null;
    target.productName = null;
    target.productPrice = null;
    target.productOriginalPrice = null;
    target.productStore = null;
    target.productInfo = null;
    target.productDes = null;
    target.linearLayout = null;
    target.productTitle = null;
  }
}
