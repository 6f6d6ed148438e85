package com.valrerel.digital.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.valrerel.common.http.RequestQueue;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.SharedPrefs;
import com.valrerel.digital.business.model.UserBO;
import com.valrerel.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs every test against the server stand-in on the address of the server_url setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @Before
    public void resetWorld() throws Exception {
        if (server == null) server = StubServer.start(8765);
        server.reset();
        setStatic(SharedPrefs.class, "instance", null);
        setStatic(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        BaseApplication.userId = null;
        // a click left pending by an earlier test would swallow this test's clicks
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        MobclickAgent.clearEvents();
        PayTask.setPaid(false);
        UmengUpdateAgent.setNewestVersion(null);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The queue the app sends through from now on; null makes the app build its own again. */
    protected static void useQueue(RequestQueue queue) throws Exception {
        Field field = BaseApplication.class.getDeclaredField("commonService");
        field.setAccessible(true);
        field.set(BaseApplication.getInstance(), queue);
    }

    /** Nothing listens at this address: every request fails. */
    protected static void offline() throws Exception {
        useQueue(new RequestQueue("http://127.0.0.1:1/"));
    }

    /** Lets answers from the server arrive on the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in as the seed shop the way LoginActivity stores it. */
    protected static UserBO loginAsSeedShop() {
        SharedPrefs.getInstance().putBoolean("is_login", true);
        SharedPrefs.getInstance().putLong("USERID", 101L);
        SharedPrefs.getInstance().putLong("ACCOUNT_ID", 1L);
        UserBO user = new com.google.gson.Gson().fromJson(server.row("shops", 101).toString(), UserBO.class);
        BaseApplication.getInstance().setUser(user);
        return user;
    }

    /** The seed shop logged in, with the shop id the app sends (as SplashActivity sets it). */
    protected static UserBO loggedIn() {
        UserBO user = loginAsSeedShop();
        BaseApplication.userId = "101";
        return user;
    }

    /** What the end of a pull-down does: the spinner shows and the screen's refresh listener runs. */
    protected static void pull(View view) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) view).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Clicks the view showing this text (buttons wired by android:onClick have no id). */
    protected static void clickText(Activity activity, String text) {
        withText(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife's click listeners take the next click only after the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String md5(String s) {
        return EncryptUtils.encrypt(s);
    }
}
