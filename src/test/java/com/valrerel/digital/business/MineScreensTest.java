/*
 * Robolectric tests of the shop's Mine screens: money records, annual-fee payment, withdrawal,
 * bank binding, cash records, activities, other platforms, and list errors while offline. The
 * static helpers are shared with other test classes. asShop sets the login state, and insert
 * writes a row into the StubServer store through its private add method. mineEntry opens the Mine
 * tab and returns the Intent its entry starts, while row and scrollToEnd read and page list views.
 * Rows added by insert show up on the next pull-to-refresh, whose first page holds 20 rows;
 * scrollToEnd then brings in the rest.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.mine.ActiveManageActivity;
import com.valrerel.digital.business.activity.mine.AddActiveActivity;
import com.valrerel.digital.business.activity.mine.FansActivity;
import com.valrerel.digital.business.activity.mine.OtherPlatfomActivity;
import com.valrerel.digital.business.activity.money.BankListActivity;
import com.valrerel.digital.business.activity.money.BindBankActivity;
import com.valrerel.digital.business.activity.money.CashRecordActivity;
import com.valrerel.digital.business.activity.money.MakeCashActivity;
import com.valrerel.digital.business.activity.money.MoneyManageActivity;
import com.valrerel.digital.business.activity.money.PayActivity;
import com.valrerel.digital.business.activity.money.VipPayActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.SharedPrefs;
import com.valrerel.digital.business.fragment.MineFragment;
import com.valrerel.server.StubServer;

import org.junit.Test;

import java.lang.reflect.AccessibleObject;
import java.util.List;

public class MineScreensTest extends AppTestBase {

    /** Logged in as a seed shop the way Splash leaves it (userId = stored USERID). */
    static void asShop(long shopId) {
        // loginAsSeedShop runs first. Then both the stored USERID and BaseApplication.userId are
        // overwritten, so screens reading either place see the given id, such as 101 or 102.
        loginAsSeedShop();
        SharedPrefs.getInstance().putLong("USERID", shopId);
        BaseApplication.userId = String.valueOf(shopId);
    }

    /**
     * Makes a private member reachable by reflection and returns it, so the lookup and its use fit
     * in one expression.
     */
    static <T extends AccessibleObject> T open(T member) {
        member.setAccessible(true);
        return member;
    }

    /** Adds a row to the server stand-in's store the way its own writes do (newest first). */
    static void insert(String table, String json) throws Exception {
        // The write happens under the server's lock, the same lock the tests hold to keep its
        // answers back. parseString accepts the loose JSON the tests write, with unquoted keys and
        // single-quoted strings.
        synchronized (server) {
            open(StubServer.class.getDeclaredMethod("add", String.class, JsonObject.class))
                    .invoke(server, table, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** Opens the Mine tab and clicks its entry once getShop has filled it; returns the started screen. */
    static Intent mineEntry(MainActivity main, int id) {
        click(main, R.id.tab_mine);
        // Only the MineFragment is clicked. Waiting for the nick text means the shop answer has
        // filled the tab, because the fee and cash entries start nothing before that.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                waitFor(() -> text(f.getView(), R.id.user_nick).length() > 0);
                f.getView().findViewById(id).performClick();
            }
        }
        // Idling the main looper runs whatever the click posted, so nextStarted sees the Intent it
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(main);
    }

    /**
     * Reads through the decor view, so an id anywhere in the activity's window is found.
     */
    static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A row of the list as its adapter draws it. */
    static String row(ListView list, int position, int id) {
        // A null convertView makes the adapter build a fresh row, so the result doesn't depend on
        // which rows happen to be on screen.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** Scrolls the list to its last row and lets it come to rest. */
    static void scrollToEnd(ListView list) throws Exception {
        // Selecting the last row and idling lays it out. The list's private scroll listener is
        // then told that scrolling came to rest, which the tests below follow with a check that
        // the next page has arrived.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) open(AbsListView.class.getDeclaredField("mOnScrollListener")).get(list))
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void moneyRecordsShowTotalsRowsRefreshAndPages() throws Exception {
        asShop(101);
        MoneyManageActivity money = start(MoneyManageActivity.class, null);
        ListView list = (ListView) money.findViewById(R.id.list_view);
        // Shop 101 starts with three money records; the totals read 550 overall and 520.50
        // received.
        waitFor(() -> list.getCount() == 3);
        assertEquals("550 520.50", shown(money, R.id.money_total) + " " + shown(money, R.id.money_get_total));
        assertEquals("顾客：张强", row(list, 0, R.id.name));
        assertEquals("时间：2016-05-01 21:00", row(list, 0, R.id.time));
        assertEquals("120元 6元 114元", row(list, 0, R.id.money1) + " " + row(list, 0, R.id.money2) + " " + row(list, 0, R.id.order_yue));

        // Twenty newer rows of 10 each follow. After the refresh the total is 550 + 20 × 10 = 750,
        // and the first page holds those 20 with 会员19, the newest, on top. Paging then brings back
        // the three seed rows, with 李丽 last at position 22.
        for (int i = 0; i < 20; i++) {
            insert("moneyRecords", "{shopId:101,memberName:'会员" + i + "',time:'2016-06-01',total:10,commission:1,shopGetAmount:9}");
        }
        pull(money.findViewById(R.id.pull_to_refresh));
        waitFor(() -> list.getCount() == 20);
        assertEquals("750", shown(money, R.id.money_total));
        assertEquals("顾客：会员19", row(list, 0, R.id.name));
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 23);
        assertEquals("顾客：李丽", row(list, 22, R.id.name));
    }

    @Test
    public void annualFeeGoesThroughAlipayAndPaidShowsTheVipScreen() {
        asShop(101);
        // Shop 101 has not paid the fee, so the vip entry opens PayActivity asking 365. For shop
        // 102 the same entry opens VipPayActivity instead.
        Intent next = mineEntry(start(MainActivity.class, null), R.id.vip_money);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = start(PayActivity.class, next);
        assertEquals("365元", shown(pay, R.id.pay_money));
        // The first attempt is answered as failed. Its payOrders row for shop 101 and 365 is
        // already written, and the pay screen stays open.
        clickText(pay, "支付宝支付");
        waitFor(() -> "支付失败".equals(lastToast()));
        JsonObject order = server.table("payOrders").get(0);
        assertEquals("101 365", order.get("shopId") + " " + order.get("amount"));
        assertFalse(pay.isFinishing());
        // After setPaid(true) the same click succeeds and the pay screen finishes with the success
        // toast.
        PayTask.setPaid(true);
        clickText(pay, "支付宝支付");
        waitFor(pay::isFinishing);
        assertEquals("支付成功", lastToast());

        asShop(102);
        next = mineEntry(start(MainActivity.class, null), R.id.vip_money);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        VipPayActivity vip = start(VipPayActivity.class, next);
        assertEquals("老街茶铺 已缴纳年费", shown(vip, R.id.vip_name) + " " + shown(vip, R.id.vip_state));
    }

    @Test
    public void withdrawPicksABankPostsAndListsTheRecord() {
        asShop(101);
        MakeCashActivity cash = start(MakeCashActivity.class, mineEntry(start(MainActivity.class, null), R.id.apply_cash));
        // Shop 101's available cash is 520.50, the same figure as the money screen's received
        // total.
        assertEquals("520.50元", shown(cash, R.id.cash_available));

        click(cash, R.id.choose_bank);
        Intent choose = nextStarted(cash);
        BankListActivity banks = start(BankListActivity.class, choose);
        ListView list = (ListView) banks.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        // Picking the one bound card finishes BankListActivity with a result. The test hands that
        // result back to the cash screen against the Intent it started, and the card then shows as
        // bank plus account.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(banks.isFinishing());
        shadowOf(cash).receiveResult(choose, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国银行 6217000010001234567", shown(cash, R.id.cash_bank));

        // Withdrawing 100 must lower getTotal from 520.50 to 420.50 and write a withdrawal
        // carrying the card's account name. The record list then has two rows, the new 100.00
        // first.
        type(cash, R.id.cash_amount, "100");
        click(cash, R.id.sure_out);
        waitFor(cash::isFinishing);
        assertEquals("提现申请成功", lastToast());
        assertEquals("420.50", server.row("shops", 101).get("getTotal").getAsString());
        assertEquals("王老板", server.table("withdrawals").get(0).get("accountName").getAsString());

        CashRecordActivity records = start(CashRecordActivity.class, null);
        ListView rows = (ListView) records.findViewById(R.id.list_view);
        waitFor(() -> rows.getCount() == 2);
        assertEquals("100.00", row(rows, 0, R.id.cash_money));
    }

    @Test
    public void bindBankNeedsThreeFieldsInOrderAndRefusesABoundCard() {
        asShop(101);
        BindBankActivity bind = start(BindBankActivity.class, null);
        // Each step fills one more field and expects the toast naming the first empty field: bank,
        // then holder, then card number. The card number is never typed during these steps.
        String[][] steps = {{"输入开户银行", "", ""}, {"输入持卡人姓名", "工商银行", ""}, {"输入银行卡号", "工商银行", "王老板"}};
        for (String[] step : steps) {
            type(bind, R.id.card_bank, step[1]);
            type(bind, R.id.card_user, step[2]);
            click(bind, R.id.finish_bind);
            assertEquals(step[0], lastToast());
        }
        type(bind, R.id.card_number, "6222000000000001");
        click(bind, R.id.finish_bind);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        JsonObject card = server.table("bankCards").get(0);
        assertEquals("101 工商银行 王老板 6222000000000001", card.get("shopId") + " " + card.get("bank").getAsString()
                + " " + card.get("accountName").getAsString() + " " + card.get("account").getAsString());

        // The same card number is refused even with another bank and holder. The screen stays
        // open, and bankCards still holds two rows: the one it held before plus this test's card.
        BindBankActivity again = start(BindBankActivity.class, null);
        type(again, R.id.card_bank, "农业银行");
        type(again, R.id.card_user, "王");
        type(again, R.id.card_number, "6222000000000001");
        click(again, R.id.finish_bind);
        waitFor(() -> "已经绑定过银行卡".equals(lastToast()));
        assertFalse(again.isFinishing());
        assertEquals(2, server.table("bankCards").size());
    }

    @Test
    public void cashRecordsListRefreshAndPage() throws Exception {
        asShop(101);
        CashRecordActivity records = start(CashRecordActivity.class, null);
        ListView list = (ListView) records.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        assertEquals("100.00 2016-04-25 10:00", row(list, 0, R.id.cash_money) + " " + row(list, 0, R.id.cash_time));

        // Inserts amounts 1.00 to 20.00 with the last one newest. The refresh shows 20 rows with
        // 20.00 on top, and paging adds the seed 100.00 record as the 21st row, at index 20.
        for (int i = 1; i <= 20; i++) insert("withdrawals", "{shopId:101,amount:'" + i + ".00',updateTime:'2016-06-01'}");
        pull(records.findViewById(R.id.pull_to_refresh));
        waitFor(() -> list.getCount() == 20);
        assertEquals("20.00", row(list, 0, R.id.cash_money));
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 21);
        assertEquals("100.00", row(list, 20, R.id.cash_money));
    }

    @Test
    public void activitiesScreenOpensTheAddScreen() {
        asShop(101);
        Intent next = mineEntry(start(MainActivity.class, null), R.id.active_management);
        assertEquals(ActiveManageActivity.class.getName(), next.getComponent().getClassName());
        ActiveManageActivity manage = start(ActiveManageActivity.class, next);
        // The activities screen opens the add screen, which must start without finishing at once.
        clickText(manage, "添加活动");
        Intent add = nextStarted(manage);
        assertEquals(AddActiveActivity.class.getName(), add.getComponent().getClassName());
        assertFalse(start(AddActiveActivity.class, add).isFinishing());
    }

    @Test
    public void otherPlatformsListLogoUrlAndCheckbox() {
        asShop(101);
        OtherPlatfomActivity platforms = start(OtherPlatfomActivity.class, mineEntry(start(MainActivity.class, null), R.id.other_plateform_manage));
        ListView list = (ListView) platforms.findViewById(R.id.other_playfom_listview);
        // Three platforms. The first carries shop 101's invite URL and starts checked.
        waitFor(() -> list.getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(server.base() + "invite/101", text(first, R.id.url_item_otherplatfom));
        assertTrue(((CheckBox) first.findViewById(R.id.checkbox)).isChecked());
        // unchecked, recycled for a platform without a URL, then bound again: the choice and no old URL stay
        ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(false);
        // Binding the same view to position 1 must clear the URL field. Binding it back to
        // position 0 must keep the unchecked choice.
        list.getAdapter().getView(1, first, list);
        assertEquals("", text(first, R.id.url_item_otherplatfom));
        list.getAdapter().getView(0, first, list);
        assertFalse(((CheckBox) first.findViewById(R.id.checkbox)).isChecked());
        // A platform without a URL shows an empty field with an example as its hint.
        EditText url = (EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.url_item_otherplatfom);
        assertEquals("|例如:http://baidu.com", url.getText() + "|" + url.getHint());
        ImageView logo = (ImageView) first.findViewById(R.id.image_other2);
        // The logo counts as loaded once a PicassoDrawable replaces the placeholder; its bitmap
        // must be 60 pixels wide.
        waitFor(() -> logo.getDrawable() != null && logo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals(60, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void listsShowTheLoadErrorAndStopTheSpinnerWhenTheServerCannotBeReached() throws Exception {
        asShop(101);
        offline();
        // For each list screen, being offline must put the retry message in the empty view. A pull
        // after that must end with the refresh spinner stopped.
        for (Class<? extends Activity> type : List.of(FansActivity.class, BankListActivity.class, CashRecordActivity.class)) {
            Activity screen = start(type, null);
            waitFor(() -> "加载失败，点击重试".equals(FansTest.emptyMessage(screen)));
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.pull_to_refresh);
            pull(refresh);
            waitFor(() -> !refresh.isRefreshing());
        }
    }
}
