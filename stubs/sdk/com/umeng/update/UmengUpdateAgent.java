// Stand-in for the Umeng update SDK: compares the installed version code with the newest one it holds.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class UmengUpdateAgent {

    private static boolean autoPopup = true;
    private static UmengUpdateListener listener;
    private static UpdateResponse newest;

    /** Test hook: the newest published version (null: none is known). */
    public static void setNewestVersion(UpdateResponse response) {
        newest = response;
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * Unlike the Umeng SDK, which asks Umeng's server over the network and reports back later,
     * this stub answers at once from the version set through setNewestVersion.
     */
    public static void update(Context context) {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        UpdateResponse response = newest != null && newest.versionCode > installed ? newest : null;
        if (listener != null) {
            listener.onUpdateReturned(response != null ? 0 : 1, response);
        }
        if (response != null && autoPopup) {
            showUpdateDialog(context, response);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setPositiveButton("确定", null)
                .show();
    }
}
