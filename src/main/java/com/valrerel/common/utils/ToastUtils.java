/*
 * Shows a message briefly in a toast made from the given context.
 */
package com.valrerel.common.utils;

import android.content.Context;
import android.widget.Toast;

// A short toast.
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
