/*
 * Reports a share post's outcome: in both cases it hides the progress dialog and dismisses the
 * share popup, then toasts success for code 200 or a failure message that includes the code.
 */
package com.valrerel.digital.business.common;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {

    final ShareManager manager;

    ShareListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity socializeEntity) {
        if (code == 200) {
            manager.hideProgress();
            manager.sharePopup.dismiss();
            Toast.makeText(manager.context, "分享成功.", Toast.LENGTH_SHORT).show();
        } else {
            manager.hideProgress();
            String msg = "";
            // Code -101 adds a not-authorized note; any other failure code, say 500, shows only
            // the prefix with [500] and nothing after it.
            if(code == -101) msg = "没有授权";
            manager.sharePopup.dismiss();
            Toast.makeText(manager.context, "分享失败[" + code + "] " + msg, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
