/*
 * Receives the result of an Umeng update check and turns its status code into feedback on the
 * settings activity's context: an update dialog when an update is reported, otherwise a short
 * toast for the no-update, no-wifi and timeout cases.
 */
package com.valrerel.digital.business.activity.mine;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {

    final SettingActivity activity;

    SettingUpdateListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
        // Only statuses 0 to 3 are handled; any other value matches no case and the method returns
        // without showing anything.
        switch (updateStatus) {
            case 0: // has update
                // The dialog is built from the updateInfo passed to this callback, so the details
                // it shows come from that response.
                UmengUpdateAgent.showUpdateDialog(activity.context, updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(activity.context, "已经是呼有最新版本", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 2: // none wifi
                Toast.makeText(activity.context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 3: // time out
                Toast.makeText(activity.context, "超时", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
