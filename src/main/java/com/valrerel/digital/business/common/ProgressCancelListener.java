/*
 * Clears ShareManager's loading flag when its progress dialog is cancelled.
 */
package com.valrerel.digital.business.common;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final ShareManager manager;

    ProgressCancelListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.loading = false;
    }
}
