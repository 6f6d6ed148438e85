package com.valrerel.digital.business.fragment;

import android.content.DialogInterface;

/**
 * Negative-button handler of the product status dialog. It only dismisses the dialog and changes
 * nothing; the listener field is unused.
 */
class ProductStatusCancelListener implements DialogInterface.OnClickListener {
    final ProductLongClickListener listener;

    ProductStatusCancelListener(ProductLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
