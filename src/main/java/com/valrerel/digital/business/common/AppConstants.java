/*
 * Shared constants: the WeChat app credentials, the social service name, keys for extras and
 * stored login state, and a page size of 20.
 */
package com.valrerel.digital.business.common;

public class AppConstants {
    /**
     * 微信 appId
     */
    public static final String WECHAT_APP_ID  = "YOUR_WECHAT_APP_ID";

    /**
     * Passed with the app id when ShareManager registers its two WeChat handlers.
     */
    public static final String WECHAT_APP_SECRET  = "YOUR_WECHAT_APP_SECRET";

    public static final String SHARE_SERVICE_NAME = "com.umeng.share";

    public static final String CATALOG_EXTRA_KEY = "BUNDLE_KEY_CATALOG";
    /**
     * 登录状态的 Key
     */
    public static final String LOGIN_STATE_KEY = "IS_LOGIN";
    /**
     * 登录用户的 Key
     */
    public static final String LOGIN_USER_KEY = "LOGIN_USER";
    public static final String USER_ID_KEY = "USERID";
    public static final String ACCOUNT_ID_KEY = "ACCOUNT_ID";
    /**
     * 新朋友的 key
     */
    public static final String NEW_FRIENDS_ITEM_KEY = "item_new_friends";

    public static final int PAGE_SIZE = 20;
}
