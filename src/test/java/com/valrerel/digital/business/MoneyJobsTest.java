package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.money.BankListActivity;
import com.valrerel.digital.business.activity.money.BindBankActivity;
import com.valrerel.digital.business.activity.money.CashRecordActivity;
import com.valrerel.digital.business.activity.money.MakeCashActivity;
import com.valrerel.digital.business.activity.money.MoneyManageActivity;
import com.valrerel.digital.business.activity.money.PayActivity;
import com.valrerel.digital.business.activity.money.VipPayActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.c.SharedPrefs;
import com.valrerel.digital.business.fragment.MineFragment;
import com.valrerel.server.StubServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MoneyJobsTest extends AppTestBase {

    /** Logged in as a seed shop the way Splash leaves it (appName = stored USERID). */
    static void asShop(long shopId) {
        loginAsSeedShop();
        SharedPrefs.getInstance().putLong("USERID", shopId);
        BaseApplication.appName = String.valueOf(shopId);
    }

    /** Adds a row to the server stand-in's store, as its own writes do (newest first). */
    static void insert(String table, String json) throws Exception {
        Method add = StubServer.class.getDeclaredMethod("add", String.class, JsonObject.class);
        add.setAccessible(true);
        synchronized (server) {
            add.invoke(server, table, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** MainActivity on the Mine tab, once getShop has filled it. */
    static View mineTab(MainActivity main) {
        click(main, R.id.tab_mine);
        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f;
        }
        View root = mine.getView();
        waitFor(() -> text(root, R.id.user_nick).length() > 0);
        return root;
    }

    static Intent clickEntry(MainActivity main, View mine, int id) {
        mine.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(main);
    }

    static void clickText(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row views as laid out on screen. */
    static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    static void pull(Activity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout view = (SwipeRefreshLayout) activity.findViewById(R.id.pull_to_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Scrolls the list to its last row and lets it come to rest. */
    static void scrollToEnd(ListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void moneyRecordsShowTotalsRowsRefreshAndPages() throws Exception {
        asShop(101);
        MoneyManageActivity money = start(MoneyManageActivity.class, null);
        ListView list = (ListView) money.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 3);
        assertEquals("550", text(money.getWindow().getDecorView(), R.id.money_total));
        assertEquals("520.50", text(money.getWindow().getDecorView(), R.id.money_get_total));
        assertEquals("顾客：张强", row(list, 0, R.id.name));
        assertEquals("时间：2016-05-01 21:00", row(list, 0, R.id.time));
        assertEquals("120元", row(list, 0, R.id.money1));
        assertEquals("6元", row(list, 0, R.id.money2));
        assertEquals("114元", row(list, 0, R.id.order_yue));

        for (int i = 0; i < 20; i++) {
            insert("moneyRecords", "{shopId:101,memberName:'会员" + i + "',time:'2016-06-01 10:00',total:10,commission:1,shopGetAmount:9}");
        }
        pull(money);
        waitFor(() -> list.getCount() == 20);
        assertEquals("750", text(money.getWindow().getDecorView(), R.id.money_total));
        assertEquals("顾客：会员19", row(list, 0, R.id.name));

        scrollToEnd(list);
        waitFor(() -> list.getCount() == 23);
        assertEquals("顾客：李丽", row(list, 22, R.id.name));
    }

    @Test
    public void annualFeeUnpaidGoesToAlipayAndPaidShowsTheVipScreen() {
        asShop(101);
        MainActivity main = start(MainActivity.class, null);
        Intent next = clickEntry(main, mineTab(main), R.id.vip_money);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = start(PayActivity.class, next);
        assertEquals("365元", text(pay.getWindow().getDecorView(), R.id.pay_money));
        clickText(pay, "支付宝支付");
        waitFor(() -> "支付失败".equals(lastToast()));
        List<JsonObject> orders = server.table("payOrders");
        assertEquals(1, orders.size());
        assertEquals(101, orders.get(0).get("shopId").getAsLong());
        assertEquals(365, orders.get(0).get("amount").getAsInt());
        assertFalse(pay.isFinishing());

        asShop(102);
        main = start(MainActivity.class, null);
        next = clickEntry(main, mineTab(main), R.id.vip_money);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        VipPayActivity vip = start(VipPayActivity.class, next);
        assertEquals("老街茶铺", text(vip.getWindow().getDecorView(), R.id.vip_name));
        assertEquals("已缴纳年费", text(vip.getWindow().getDecorView(), R.id.vip_state));
    }

    @Test
    public void withdrawPicksABankChecksTheAmountPostsAndListsTheRecord() {
        asShop(101);
        MainActivity main = start(MainActivity.class, null);
        MakeCashActivity cash = start(MakeCashActivity.class, clickEntry(main, mineTab(main), R.id.apply_cash));
        assertEquals("520.50元", text(cash.getWindow().getDecorView(), R.id.cash_available));

        click(cash, R.id.choose_bank);
        Intent choose = nextStarted(cash);
        assertEquals(BankListActivity.class.getName(), choose.getComponent().getClassName());
        BankListActivity banks = start(BankListActivity.class, choose);
        ListView list = (ListView) banks.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(banks.isFinishing());
        shadowOf(cash).receiveResult(choose, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国银行 6217000010001234567", text(cash.getWindow().getDecorView(), R.id.cash_bank));

        type(cash, R.id.cash_amount, "600");
        click(cash, R.id.sure_out);
        assertEquals("提现金额不能超过可提现金额", lastToast());
        type(cash, R.id.cash_amount, "100");
        click(cash, R.id.sure_out);
        waitFor(cash::isFinishing);
        assertEquals("提现申请成功", lastToast());
        assertEquals("420.50", server.row("shops", 101).get("getTotal").getAsBigDecimal().toPlainString());
        JsonObject w = server.table("withdrawals").get(0);
        assertEquals("王老板", w.get("accountName").getAsString());

        CashRecordActivity records = start(CashRecordActivity.class, null);
        ListView rows = (ListView) records.findViewById(R.id.list_view);
        waitFor(() -> rows.getCount() == 2);
        assertEquals("100.00", row(rows, 0, R.id.cash_money));
    }

    @Test
    public void bindBankNeedsThreeFieldsInOrderAndRefusesABoundCard() {
        asShop(101);
        BindBankActivity bind = start(BindBankActivity.class, null);
        click(bind, R.id.finish_bind);
        assertEquals("输入开户银行", lastToast());
        type(bind, R.id.card_bank, "工商银行");
        click(bind, R.id.finish_bind);
        assertEquals("输入持卡人姓名", lastToast());
        type(bind, R.id.card_user, "王老板");
        click(bind, R.id.finish_bind);
        assertEquals("输入银行卡号", lastToast());
        assertEquals(1, server.table("bankCards").size());
        type(bind, R.id.card_number, "6222000000000001");
        click(bind, R.id.finish_bind);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        JsonObject card = server.table("bankCards").get(0);
        assertEquals("工商银行", card.get("bank").getAsString());
        assertEquals("6222000000000001", card.get("account").getAsString());
        assertEquals(101, card.get("shopId").getAsLong());

        BindBankActivity again = start(BindBankActivity.class, null);
        type(again, R.id.card_bank, "工商银行");
        type(again, R.id.card_user, "王老板");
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
        assertEquals("提现记录", text(records.getWindow().getDecorView(), R.id.title_view));
        assertEquals("100.00", row(list, 0, R.id.cash_money));
        assertEquals("2016-04-25 10:00", row(list, 0, R.id.cash_time));

        for (int i = 1; i <= 20; i++) {
            insert("withdrawals", "{shopId:101,amount:'" + i + ".00',updateTime:'2016-06-01 10:00'}");
        }
        pull(records);
        waitFor(() -> list.getCount() == 20);
        assertEquals("20.00", row(list, 0, R.id.cash_money));
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 21);
        assertEquals("100.00", row(list, 20, R.id.cash_money));
    }
}
