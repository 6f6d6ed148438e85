// Stand-in for the Umeng social share SDK: the callbacks of authorisation and sharing.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

public interface SocializeListeners {

    interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        /** values holds the signed-in user, "uid" among them. */
        void onComplete(Bundle values, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    interface SnsPostListener {
        void onStart();

        /** code 200 is success; -101 means the platform is not authorised. */
        void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity);
    }
}
