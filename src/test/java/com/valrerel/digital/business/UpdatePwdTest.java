/*
 * Tests the change-password screen. fill types the old, new and repeated password and taps the
 * confirm button. The tests check that empty fields and a mismatch are refused in that order, that
 * a wrong old password leaves the stored hash unchanged, and that after a change only the new
 * password logs in.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valrerel.digital.business.activity.LoginActivity;
import com.valrerel.digital.business.activity.mine.UpdatePwdActivity;

import org.junit.Test;

public class UpdatePwdTest extends ShopTestBase {

    static void fill(UpdatePwdActivity pwd, String old, String now, String again) {
        type(pwd, R.id.original_pwd, old);
        type(pwd, R.id.new_pwd, now);
        type(pwd, R.id.new_pwd_confirm, again);
        clickText(pwd, "确认修改");
    }

    @Test
    public void checksRunInOrderAndAWrongOldPasswordIsRefused() {
        loggedIn();
        UpdatePwdActivity pwd = start(UpdatePwdActivity.class, null);
        // With old and new both empty, only the old-password toast appears; each following call
        // fixes one field, so the next check in order fires.
        fill(pwd, "", "", "x");
        assertEquals("请输入原密码", lastToast());
        fill(pwd, "123456", "", "x");
        assertEquals("请输入新密码", lastToast());
        fill(pwd, "123456", "654321", "");
        assertEquals("两次输入密码不一样", lastToast());

        fill(pwd, "111111", "654321", "654321");
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(pwd.isFinishing());
        // The server's refusal left the account row with the MD5 of the seeded password 123456.
        assertEquals(md5("123456"), server.row("accounts", 1).get("password").getAsString());
    }

    @Test
    public void successClosesAndTheNewPasswordLogsIn() {
        loggedIn();
        UpdatePwdActivity pwd = start(UpdatePwdActivity.class, null);
        fill(pwd, "123456", "654321", "654321");
        waitFor(pwd::isFinishing);
        assertEquals("密码成功", lastToast());

        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.user_account, "shop01");
        type(login, R.id.user_pwd, "123456");
        click(login, R.id.login);
        // After the change, the old password is refused by the server at login.
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        type(login, R.id.user_pwd, "654321");
        click(login, R.id.login);
        waitFor(login::isFinishing);
    }
}
