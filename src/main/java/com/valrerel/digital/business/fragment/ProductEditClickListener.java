/*
 * Opens AddProductActivity for a tapped product. The Product from the view's tag goes under
 * "product" and the value true under "type".
 */
package com.valrerel.digital.business.fragment;

import android.content.Intent;
import android.view.View;

import com.valrerel.digital.business.activity.product.AddProductActivity;
import com.valrerel.digital.business.model.Product;

class ProductEditClickListener implements View.OnClickListener {
    final ProductListFragment fragment;

    ProductEditClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The cast needs the view's tag to be a Product; any other tag throws.
        Product product = (Product) v.getTag();

        fragment.intent = new Intent(fragment.context, AddProductActivity.class);
        fragment.intent.putExtra("product", product);
        fragment.intent.putExtra("type", true);
        fragment.startActivity(fragment.intent);
    }
}
