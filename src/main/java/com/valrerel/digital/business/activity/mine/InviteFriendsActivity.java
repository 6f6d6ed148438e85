/*
 * Lets the shop share an invite image. onCreate asks the server for the image and link, and
 * onResponse stores them, sets the share content and shows the image. The share button works only
 * once shareImageUrl is set; until then it shows a toast. ShareManager owns the popup, and
 * ShareClickListener handles its WeChat targets, authorizing first when needed.
 */
package com.valrerel.digital.business.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ScreenUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.common.ShareManager;
import com.valrerel.digital.business.model.BaseImageBO;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.HashMap;

public class InviteFriendsActivity extends BaseActivity implements Response.ErrorListener,
        Response.Listener<String> {
    @Bind(R.id.main_share)
    LinearLayout relativeLayout;
    @Bind(R.id.share_image)
    ImageView qrcode;
    /**
     * Created in onCreate with the inner click listener. Its popup is closed in onPause so that it
     * does not outlive the visible screen.
     */
    private ShareManager shareHelper;
    /**
     * Null until a successful reply arrives; rightBtnClick uses this to tell whether sharing is
     * ready.
     */
    private String shareImageUrl;
    private String linkUrl;
    private String shareTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        // The share image request is sent once, on create.
        requestQueue = BaseApplication.getInstance().getCommonService();
        shareHelper = new ShareManager(context, new ShareClickListener());

        HashMap map = new HashMap<>();
        map.put("shopId", BaseApplication.userId);

        InviteFriendsRequest inviteRequest = new InviteFriendsRequest(this, 1,
                "mobi/shop/getShareImage", this, this, map);
        requestQueue.add(inviteRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shareHelper.dismissPopup();
    }

    @OnClick(R.id.btn_share)
    void rightBtnClick() {
        // TextUtils.isEmpty covers both a reply not yet received and a failed request, since both
        // leave the URL null.
        if (TextUtils.isEmpty(shareImageUrl)) {
            ToastUtils.show(context, "分享图片正在生成中···");
        } else {
            // The content is set again before each popup, so the share uses the current link and
            // image.
            shareHelper.configureContent("示例平台 易得", "易得 易得 一点就得", linkUrl,
                    new UMImage(context, shareImageUrl));
            shareHelper.showPopup(relativeLayout);

        }

    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        ToastUtils.show(context, "请求失败");
    }

    @Override
    public void onResponse(String tag, String response) {
        Gson gson = new Gson();
        ResultDO<BaseImageBO> rdo = gson.fromJson(response, new InviteFriendsImagesType(this).getType());
        if (rdo.isOk()) {
            shareImageUrl = rdo.getResult().getImgUrl();
            linkUrl = rdo.getResult().getLinkUrl();
            shareHelper.configureContent("示例平台 易得", "易得 易得 一点就得", linkUrl,
                    new UMImage(context, shareImageUrl));
            // 适应图片
            int width = ScreenUtils.getDisplayMetrics(context).widthPixels - 50;
            // The image is drawn as a square whose side is the screen width less 50 pixels; for
            // example, a screen 1080 pixels wide gives 1030 by 1030.
            Picasso.with(context).load(shareImageUrl).placeholder(R.drawable.default_error).resize(width, width).into(qrcode);
        }
    }

    private class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // WeChat is registered on every click before the switch, so both targets find it set
            // up. Clicks on any other view do nothing more.
            shareHelper.registerWeChat();
            switch (view.getId()) {
                case R.id.share_wechat:
                    // A user who is not authenticated is sent to authorization instead of sharing,
                    // so the first tap may not share.
                    if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.WEIXIN)) {
                        shareHelper.share(SHARE_MEDIA.WEIXIN);
                    } else {
                        shareHelper.authorize(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.share_wxcircle:
                    if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        shareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else {
                        shareHelper.authorize(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
            }

        }
    }
}
