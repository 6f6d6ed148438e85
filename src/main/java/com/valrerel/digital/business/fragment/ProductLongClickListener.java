package com.valrerel.digital.business.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.valrerel.digital.business.model.Product;

class ProductLongClickListener implements View.OnLongClickListener {
    final ProductListFragment fragment;

    ProductLongClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {

        final Product product = (Product) v.getTag();

        // Status 0 means the product is on sale, so offer to take it off
        String message = "确定上架该产品?";
        // Any status other than 0 keeps the first message.
        if (product.getStatus() == 0) {
            message = "确定下架该产品?";
        }
        new AlertDialog.Builder(fragment.context)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton("确定", new ProductStatusConfirmListener(this, product))
                .setNegativeButton("取消", new ProductStatusCancelListener(this))
                .show();
        // consumed: the finger lifting after the long press must not also open the edit form
        return true;
    }
}
