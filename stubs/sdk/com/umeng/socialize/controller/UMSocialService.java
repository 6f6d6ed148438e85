// Stand-in for the Umeng social share SDK (a sign-in service): authorisation is always refused.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.utils.OauthHelper;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity;
    private final Map<SHARE_MEDIA, ShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** Keeps the content for the platform the content is made for. */
    public void setShareMedia(ShareContent content) {
        contents.put(content.getTargetPlatform(), content);
    }

    /** The content last set for a platform, or null. */
    public ShareContent getShareMedia(SHARE_MEDIA platform) {
        return contents.get(platform);
    }

    /** No sign-in service is reachable, so every authorisation ends in onError. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(new SocializeException("授权服务不可用: " + platform), platform);
    }

    /** A post needs an authorised platform; none is, so it ends with code -101. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        int code = OauthHelper.isAuthenticated(context, platform) ? 200 : -101;
        listener.onComplete(platform, code, entity);
    }
}
