/*
 * Tests of the Mine tab: the shop's name, account and images, the screen each entry opens, entries
 * that wait for the shop, reloading on a RefreshEvent, and logout. openMine logs in, starts
 * MainActivity and switches to the Mine tab. mineView returns the view of its MineFragment, or
 * fails the test if none is attached. Other test classes reuse all three static helpers, and
 * waitLoaded serves any ImageView, not just those on Mine.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.valrerel.common.event.EventBus;
import com.valrerel.digital.business.activity.LoginActivity;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.SplashActivity;
import com.valrerel.digital.business.activity.WebViewActivity;
import com.valrerel.digital.business.activity.mine.ActiveManageActivity;
import com.valrerel.digital.business.activity.mine.BindEmployeeActivity;
import com.valrerel.digital.business.activity.mine.FansActivity;
import com.valrerel.digital.business.activity.mine.InviteFriendsActivity;
import com.valrerel.digital.business.activity.mine.OtherPlatfomActivity;
import com.valrerel.digital.business.activity.mine.PersonInfoActivity;
import com.valrerel.digital.business.activity.mine.ReplyActivity;
import com.valrerel.digital.business.activity.mine.SettingActivity;
import com.valrerel.digital.business.activity.mine.UpdatePwdActivity;
import com.valrerel.digital.business.activity.money.BindBankActivity;
import com.valrerel.digital.business.activity.money.CashRecordActivity;
import com.valrerel.digital.business.activity.money.MakeCashActivity;
import com.valrerel.digital.business.activity.money.MoneyManageActivity;
import com.valrerel.digital.business.activity.money.PayActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.SharedPrefs;
import com.valrerel.digital.business.event.RefreshEvent;
import com.valrerel.digital.business.fragment.MineFragment;
import com.valrerel.digital.business.model.UserBO;

import org.junit.Test;

import java.time.Duration;

public class MineTest extends ShopTestBase {

    static MainActivity openMine() {
        loggedIn();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_mine);
        return main;
    }

    static View mineView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first MineFragment found wins; its view is null before the fragment has created
            // one.
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    /** Waits until an image loaded from its URL replaced the placeholder (Picasso hands them on in timed batches). */
    static void waitLoaded(View root, int id) {
        waitFor(() -> {
            // Each poll advances the main looper's clock by 100 ms so that delayed deliveries run.
            // The check then looks for a PicassoDrawable by its simple class name.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable d = ((ImageView) root.findViewById(id)).getDrawable();
            return d != null && d.getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    @Test
    public void mineShowsTheShopAndOpensEachEntry() {
        MainActivity main = openMine();
        View root = mineView(main);
        waitFor(() -> "鲜味小馆".equals(text(root, R.id.user_nick)));
        assertEquals("账号：101", text(root, R.id.user_account));
        waitLoaded(root, R.id.avator);
        waitLoaded(root, R.id.mine_bg);
        // The loaded shop is kept on the application. Its logo and image must equal the server row
        // for shop 101.
        UserBO shown = BaseApplication.getInstance().getUserBO();
        assertEquals(server.row("shops", 101).get("logo").getAsString(), shown.getLogo());
        assertEquals(server.row("shops", 101).get("image").getAsString(), shown.getImage());

        // entries[i] must start screens[i]. The arrays are parallel, so an entry added to one
        // needs its screen at the same index in the other; for example, qrcode opens
        // InviteFriendsActivity and shop_regist opens WebViewActivity.
        int[] entries = {R.id.main_info, R.id.money_management, R.id.active_management, R.id.fans,
                R.id.bind_employee, R.id.qrcode, R.id.update_pwd, R.id.vip_money, R.id.other_plateform_manage,
                R.id.apply_cash, R.id.bind_bank, R.id.cash_record, R.id.reply, R.id.shop_regist, R.id.setting};
        Class<?>[] screens = {PersonInfoActivity.class, MoneyManageActivity.class, ActiveManageActivity.class,
                FansActivity.class, BindEmployeeActivity.class, InviteFriendsActivity.class, UpdatePwdActivity.class,
                PayActivity.class, OtherPlatfomActivity.class, MakeCashActivity.class, BindBankActivity.class,
                CashRecordActivity.class, ReplyActivity.class, WebViewActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        // have_need is the one entry here that starts no screen.
        click(main, R.id.have_need);
        assertNull(nextStarted(main));
    }

    @Test
    public void feeAndCashEntriesWaitForTheShop() {
        // While the server is held, the shop has no answer yet, so the fee and cash entries must
        // start nothing.
        synchronized (server) {
            MainActivity main = openMine();
            click(main, R.id.vip_money);
            click(main, R.id.apply_cash);
            assertNull(nextStarted(main));
        }
    }

    @Test
    public void refreshEventReloadsTheShop() throws Exception {
        MainActivity main = openMine();
        View root = mineView(main);
        waitLoaded(root, R.id.avator);
        String logo = server.base() + "uploads/logo102.png";
        // The shop's logo is changed on the server and the avatar is cleared. Only a reload caused
        // by the event can then bring back the new logo URL and a loaded image.
        post("mobi/admin/addShop", "id=101&desc=x&logo=" + logo);
        ((ImageView) root.findViewById(R.id.avator)).setImageDrawable(null);
        EventBus.getDefault().post(new RefreshEvent());
        waitFor(() -> logo.equals(BaseApplication.getInstance().getUserBO().getLogo()));
        waitLoaded(root, R.id.avator);
    }

    @Test
    public void logoutForgetsTheLoginAndARestartLandsOnLogin() {
        MainActivity main = openMine();
        click(main, R.id.logout);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logout clears is_login, and USERID reads as the -1 default.
        assertFalse(SharedPrefs.getInstance().getBoolean("is_login", false));
        assertEquals(-1L, SharedPrefs.getInstance().getLong("USERID", -1L));

        SplashActivity splash = start(SplashActivity.class, null);
        // Idling five seconds lets any delayed splash step run; with the login gone it must start
        // LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
