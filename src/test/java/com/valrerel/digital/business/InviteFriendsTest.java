/*
 * Robolectric tests for the invite-friends screen, each run as a logged-in shop. The first test
 * presses share before the share image has loaded, then presses it again after the image has
 * loaded. It then checks the share popup, the link and image set for both WeChat targets, and what
 * each WeChat item does. The second test starts the screen while the server cannot be reached and
 * waits for the request-failed toast.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.ShareContent;
import com.valrerel.digital.business.activity.mine.InviteFriendsActivity;
import com.valrerel.digital.business.common.AppConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InviteFriendsTest extends ShopTestBase {

    @Test
    public void shareImageShowsAndWeChatItemsEndInTheRefusedAuthorisation() {
        loggedIn();
        InviteFriendsActivity invite;
        // the server stand-in answers only once this block lets go of it
        synchronized (server) {
            invite = start(InviteFriendsActivity.class, null);
            // The click happens while the image request is still unanswered, so it may only toast
            // that the image is being generated; no popup window may exist yet.
            click(invite, R.id.btn_share);
            assertEquals("分享图片正在生成中···", lastToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        }
        // Past the block the request can be answered, and waitLoaded idles the main looper until
        // the share ImageView holds a loaded drawable.
        MineTest.waitLoaded(invite.getWindow().getDecorView(), R.id.share_image);

        click(invite, R.id.btn_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        UMSocialService service = UMServiceFactory.getUMSocialService(AppConstants.SHARE_SERVICE_NAME);
        // Both WeChat targets must carry shop 101's invite link and the uploaded share image, both
        // built from server.base().
        for (SHARE_MEDIA media : new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}) {
            ShareContent content = service.getShareMedia(media);
            assertEquals(server.base() + "invite/101", content.getTargetUrl());
            assertEquals(server.base() + "uploads/share.png", content.getShareImage().url);
        }
        for (int item : new int[]{R.id.share_wechat, R.id.share_wxcircle}) {
            // The reset makes lastToast read only this item's toast. Each item must end in the
            // authorisation-failed toast, with the latest dialog already dismissed.
            ShadowToast.reset();
            popup.getContentView().findViewById(item).performClick();
            assertEquals("授权失败", lastToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aFailedShareImageRequestSaysSo() throws Exception {
        loggedIn();
        offline();
        start(InviteFriendsActivity.class, null);
        waitFor(() -> "请求失败".equals(lastToast()));
    }
}
