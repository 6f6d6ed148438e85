/*
 * Tests the push receiver and the analytics hooks. push sends a broadcast with the push library's
 * action, an int "action" code and one extra, then idles the main looper so the receiver has run
 * before the test asserts. One test checks that a payload becomes a notification and that a client
 * id is posted to the server once a shop is logged in. The other checks that each app activity
 * extends BaseActivity and that resume and pause are recorded in MobclickAgent's event list in
 * order.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.valrerel.digital.business.activity.money.BindBankActivity;
import com.valrerel.digital.business.activity.money.CashRecordActivity;
import com.valrerel.digital.business.activity.mine.ActiveManageActivity;
import com.valrerel.digital.business.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PushAnalyticsTest extends AppTestBase {

    static void push(int action, String key, Object value) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast within the app's own receivers.
        Intent intent = new Intent(PushManager.ACTION).setPackage(app.getPackageName()).putExtra("action", action);
        // byte[] values use the byte-array extra and anything else is cast to String, so a value
        // of another type throws ClassCastException.
        if (value instanceof byte[]) intent.putExtra(key, (byte[]) value);
        else intent.putExtra(key, (String) value);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payloadShowsANotificationAndClientIdIsSavedWhenLoggedIn() {
        // the client id the push service hands out at start arrives before any login: nothing is sent
        shadowOf(Looper.getMainLooper()).idle();
        // Action 10001 carries a UTF-8 JSON payload; the notification's text is the payload's
        // "info" field.
        push(10001, "payload", "{\"info\":\"您有新的订单\"}".getBytes(StandardCharsets.UTF_8));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您有新的订单", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        loginAsSeedShop();
        // Action 10002 after login stores a token row combining user id 101, the client id
        // "cid-42", uutype "Android" and type "2".
        push(10002, "clientid", "cid-42");
        waitFor(() -> server.table("pushTokens").size() == 1);
        JsonObject token = server.table("pushTokens").get(0);
        assertEquals("101 cid-42 Android 2", token.get("userId") + " " + token.get("token").getAsString() + " "
                + token.get("uutype").getAsString() + " " + token.get("type").getAsString());
    }

    @Test
    public void screensReportResumeAndPause() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int screens = 0;
        // Every activity in the manifest whose name starts with the package must subclass
        // BaseActivity, and at least 33 must be found, so a new screen built on another base class
        // fails here.
        for (ActivityInfo screen : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (screen.name.startsWith(app.getPackageName())) {
                assertTrue(screen.name, BaseActivity.class.isAssignableFrom(Class.forName(screen.name)));
                screens++;
            }
        }
        assertTrue(screens >= 33);
        for (Class<? extends android.app.Activity> type : Arrays.asList(ActiveManageActivity.class, BindBankActivity.class, CashRecordActivity.class)) {
            // setup drives each activity through create, start and resume, and pause then adds the
            // matching pause event, giving one resume/pause pair per class in list order.
            Robolectric.buildActivity(type).setup().pause();
        }
        assertEquals(Arrays.asList("resume:ActiveManageActivity", "pause:ActiveManageActivity",
                "resume:BindBankActivity", "pause:BindBankActivity",
                "resume:CashRecordActivity", "pause:CashRecordActivity"), MobclickAgent.getEvents());
    }
}
