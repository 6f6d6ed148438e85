/*
 * Covers the start path and the login form. The splash screen leads to login or to main depending
 * on whether a login was stored. The form checks its fields in order and, on success, stores the
 * shop's ids and login flag. It refuses a wrong password and survives a failed request without
 * leaving the form.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valrerel.digital.business.activity.LoginActivity;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.SplashActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartLoginTest extends AppTestBase {

    @Test
    public void splashOpensLoginWhenNotLoggedIn() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Runs main-looper tasks due within five seconds, so any timed hand-off from the splash
        // screen has happened before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainWithStoredUserWhenLoggedIn() {
        loginAsSeedShop();
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The stored user reaches the static BaseApplication.userId on the way to main. The seeded
        // shop's id is "101" here and 101L in the preferences checked below.
        assertEquals("101", BaseApplication.userId);
    }

    @Test
    public void loginStoresTheShopAndOpensMain() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.user_account, "shop01");
        type(login, R.id.user_pwd, "123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The -1 defaults make a missing key fail these checks instead of passing. For shop01 the
        // expected values are USERID 101 and ACCOUNT_ID 1.
        assertEquals(101L, SharedPrefs.getInstance().getLong("USERID", -1));
        assertEquals(1L, SharedPrefs.getInstance().getLong("ACCOUNT_ID", -1));
        assertTrue(SharedPrefs.getInstance().getBoolean("is_login", false));
        // The same user is also kept in memory as the application's user object.
        assertEquals(Long.valueOf(101), BaseApplication.getInstance().getUserBO().getId());
    }

    @Test
    public void loginRefusesEmptyFieldsAndBadPasswords() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // With both fields empty, the username check fires first. With only the account filled,
        // the password check comes next, and neither starts an activity.
        click(login, R.id.login);
        assertEquals("请输入用户名", lastToast());
        type(login, R.id.user_account, "shop01");
        click(login, R.id.login);
        assertEquals("请输入密码", lastToast());
        assertNull(nextStarted(login));
        type(login, R.id.user_pwd, "wrong");
        click(login, R.id.login);
        // The refusal comes with the server's answer, so the test waits for its toast instead of
        // asserting right after the click.
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertNull(nextStarted(login));
        assertTrue(!SharedPrefs.getInstance().getBoolean("is_login", false));

        offline();
        click(login, R.id.login);
        waitFor(() -> "请求失败".equals(lastToast()));
        // After the failed request the latest dialog the screen opened must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
