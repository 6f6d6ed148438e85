/*
 * Drives sharing to WeChat friends and Moments through the social SDK. registerWeChat adds the two
 * WeChat handlers, configureContent sets the content for each target, and showPopup offers the two
 * share buttons wired to the caller's listener. authorize starts authorization, and AuthListener
 * calls share for the same platform once a uid comes back. AuthListener and ShareListener reach
 * back into this object's context, popup and progress dialog, and ProgressCancelListener clears
 * the loading flag.
 */
package com.valrerel.digital.business.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrerel.digital.business.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享微信好友、微信朋友圈
 */
public class ShareManager {

    private static final String TAG = ShareManager.class.getSimpleName();
    /**
     * Package-private so the listener classes can use it for toasts.
     */
    Context context;
    private UMSocialService socialService;
    /**
     * Created on the first showProgress call and reused after that.
     */
    protected ProgressDialog loadingDialog;
    /**
     * Set by showProgress and cleared only when the user cancels the dialog.
     */
    protected boolean loading;
    /**
     * Built once in the constructor; ShareListener dismisses it when a share finishes.
     */
    SharePopup sharePopup;

    public ShareManager(Context context, View.OnClickListener listener) {
        this.context = context;
        socialService = UMServiceFactory.getUMSocialService(AppConstants.SHARE_SERVICE_NAME);
        // The caller's listener ends up on both share buttons of the popup.
        sharePopup = new SharePopup(this.context, listener);
    }

    public void registerWeChat(){
        // 注册微信
        UMWXHandler wxHandlerFriend = new UMWXHandler(context, AppConstants.WECHAT_APP_ID, AppConstants.WECHAT_APP_SECRET);
        wxHandlerFriend.addToSocialSDK();

        // A second handler with the same credentials, flagged for Moments, so both targets are
        // registered.
        UMWXHandler wxHandlerCircle = new UMWXHandler(context, AppConstants.WECHAT_APP_ID, AppConstants.WECHAT_APP_SECRET);
        wxHandlerCircle.setToCircle(true);
        wxHandlerCircle.addToSocialSDK();

        // Restricts the service's platforms to these two.
        socialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    final void showProgress() {
        loading = true;
        // The first call creates and configures the dialog; later calls only show it again if it
        // is hidden.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new ProgressCancelListener(this));
            loadingDialog.setMessage(context.getString(R.string.is_loading));
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    protected void hideProgress() {
        // Only dismisses; the loading flag stays true, since the cancel listener is the only code
        // here that clears it.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * The result arrives in AuthListener, which calls share on success or hides the progress
     * dialog otherwise.
     */
    public void authorize(SHARE_MEDIA platform) {
        // 调用授权
        socialService.doOauthVerify(context, platform, new AuthListener(this));
    }

    public void share(SHARE_MEDIA platform) {
        // The result arrives in ShareListener, which hides the progress dialog and dismisses the
        // popup.
        socialService.postShare(context, platform, new ShareListener(this));
    }

    /**
     * Both content objects get the same title, text, link and image, one for friends and one for
     * Moments.
     */
    public void configureContent(String title, String content, String targetUrl, UMImage image) {
        // 分享微信
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareImage(image);
        socialService.setShareMedia(weixinContent);

        // 朋友圈
        CircleShareContent circleShareContent = new CircleShareContent();
        circleShareContent.setShareContent(content);
        circleShareContent.setTitle(title);
        circleShareContent.setShareImage(image);
        circleShareContent.setTargetUrl(targetUrl);
        socialService.setShareMedia(circleShareContent);
    }

    public void showPopup(View parent) {
        // Does nothing while the popup is already up, so repeated calls open no second window.
        if (!sharePopup.isShowing()) {
            sharePopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void dismissPopup(){
        if (sharePopup.isShowing()) sharePopup.dismiss();
    }

    /**
     * An inner class so it can pass the enclosing manager to its touch listener.
     */
    class SharePopup extends PopupWindow {

        /**
         * Kept because PopupTouchListener looks up the share panel's top inside it.
         */
        View contentView;

        public SharePopup(Context context, View.OnClickListener listener) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.activity_share, null);
            // 设置按钮监听
            contentView.findViewById(R.id.share_wechat).setOnClickListener(listener);
            contentView.findViewById(R.id.share_wxcircle).setOnClickListener(listener);
            // 设置弹出窗体的View
            this.setContentView(contentView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottomIn);
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
            // 添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
            contentView.setOnTouchListener(new PopupTouchListener(this, ShareManager.this));
        }
    }
}
