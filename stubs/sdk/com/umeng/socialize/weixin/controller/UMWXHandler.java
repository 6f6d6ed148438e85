// Stand-in for the Umeng social share SDK: the WeChat platform handler (chat, or moments).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
    }

    /** Nothing to register with: no WeChat client is reachable. */
    public void addToSocialSDK() {
    }
}
