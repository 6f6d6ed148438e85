/*
 * Clears a BaseActivity's loading flag whenever the loading dialog it is attached to gets
 * cancelled.
 */
package com.valrerel.digital.business.base;

import android.content.DialogInterface;

class ActivityCancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    ActivityCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.loading = false;
    }
}
