/*
 * Handles the result of ShareManager.authorize: it shows the manager's progress dialog when
 * authorization starts, and on success goes straight on to share to the same platform. Errors,
 * cancels, or a result without a uid hide the progress dialog and show a short failure or cancel
 * toast.
 */
package com.valrerel.digital.business.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class AuthListener implements SocializeListeners.UMAuthListener {

    final ShareManager manager;

    AuthListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        manager.showProgress();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        //授权错误
        manager.hideProgress();
        Toast.makeText(manager.context, "授权失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Completion alone is not success: a bundle whose uid is null or empty is treated as a failed
     * authorization.
     */
    @Override
    public void onComplete(final Bundle bundle, SHARE_MEDIA share_media) {
        //授权完成，获取授权用户信息
        if (!TextUtils.isEmpty(bundle.getString("uid"))) {
            manager.share(share_media);
        } else {
            manager.hideProgress();
            Toast.makeText(manager.context, "授权失败...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        //授权取消
        manager.hideProgress();
        Toast.makeText(manager.context, "授权取消",
                Toast.LENGTH_SHORT).show();
    }
}
