package com.valrerel.digital.business.fragment;

import android.content.DialogInterface;

import com.valrerel.digital.business.model.Product;

/**
 * Positive-button handler of the product status dialog. It switches the product's status between 0
 * and 1 through the fragment's updateProductStatus, sending the id and the new status as strings.
 */
class ProductStatusConfirmListener implements DialogInterface.OnClickListener {
    final ProductLongClickListener listener;
    final Product product;

    ProductStatusConfirmListener(ProductLongClickListener listener, Product product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, a product with status 0 is sent "1"; any status other than 0 is sent "0".
        if (product.getStatus() == 0) {
            listener.fragment.updateProductStatus(String.valueOf(product.getId()), "1");
        } else {
            listener.fragment.updateProductStatus(String.valueOf(product.getId()), "0");
        }
    }
}
