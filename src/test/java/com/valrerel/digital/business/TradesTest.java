/*
 * Tests the trade lists of the main screen: the per-status pages, confirming a paid order with the
 * customer's code, and paging. The public helpers are shared with other tests. recordRequests
 * swaps in a RequestQueue that notes each request path before sending it. tradeList finds the list
 * of one TradeFragment page and waits for a given row count. confirm taps a row's button, types
 * into the dialog's EditText and presses the positive button. The tests compare the recorded paths
 * and the server's order rows with what the lists show.
 */
package com.valrerel.digital.business;

import static com.valrerel.digital.business.OrderHallTest.openMain;
import static com.valrerel.digital.business.OrderHallTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valrerel.common.http.Request;
import com.valrerel.common.http.RequestQueue;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.fragment.TradeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TradesTest extends AppTestBase {

    /** Paths of the requests the app sends from now on. */
    public static List<String> recordRequests() throws Exception {
        // Synchronized because the test thread reads the list while the app adds to it as requests
        // go out.
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        // A queue on the app's own server_url that differs only in recording request.getUrl()
        // before adding. The recorded value is the path the app passed, such as
        // mobi/shop/finishOrder, which the tests compare against.
        RequestQueue queue = new RequestQueue(BaseApplication.getInstance().getString(R.string.server_url)) {
            @Override public <T> Request<T> add(Request<T> request) {
                sent.add(request.getUrl());
                return super.add(request);
            }
        };
        // Requests sent before this call are not recorded, so callers take it just before the
        // action under test.
        useQueue(queue);
        return sent;
    }

    /**
     * type picks the TradeFragment page through page(main, TradeFragment.class, type). Waiting for
     * the exact row count lets that page's answer arrive. The extra idle lets the ListView lay out
     * its rows so that getChildAt finds them.
     */
    public static ListView tradeList(MainActivity main, int type, int rows) {
        ListView list = (ListView) page(main, TradeFragment.class, type).getView().findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Taps the row's button and enters the code in the dialog it opens. */
    public static void confirm(ListView list, int row, String code) {
        list.getChildAt(row).findViewById(R.id.order_button).performClick();
        // The latest dialog is taken to be the one the tap opened, so nothing else may open a
        // dialog between the tap and this line.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first EditText under view; returns null if there is none. The
     * loop condition also checks for a ViewGroup, so a plain View ends the search at once.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void paidOrderTurnsConsumedWithTheCustomersCode() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.tab_near);
        assertEquals(3, tradeList(main, 0, 3).getCount());
        ((ViewPager) page(main, TradeFragment.class, 0).getParentFragment().getView().findViewById(R.id.trade_pager)).setCurrentItem(2);
        // After the pager moves to item 2, the page of type 3 is expected to hold one consumed
        // order, whose row hides the order button.
        ListView consumed = tradeList(main, 3, 1);
        assertEquals("已消费", text(consumed.getChildAt(0), R.id.order_status));
        assertEquals(View.GONE, consumed.getChildAt(0).findViewById(R.id.order_button).getVisibility());

        ListView paid = tradeList(main, 2, 2);
        assertEquals("已付款", text(paid.getChildAt(0), R.id.order_status));
        assertEquals("99", text(paid.getChildAt(0), R.id.order_money));
        // Row 1 is bound into the view row 0 was drawn with, as the ListView does when it recycles
        // views. Row 1 must therefore clear any order_extras text row 0 left behind.
        View reused = paid.getAdapter().getView(1, paid.getAdapter().getView(0, null, paid), paid);
        assertEquals("", text(reused, R.id.order_extras));
        List<String> sent = recordRequests();
        // An empty code sends no finishOrder request, and order 504 keeps status 2.
        confirm(paid, 0, "");
        assertFalse(sent.contains("mobi/shop/finishOrder"));
        assertEquals(2, server.row("orders", 504).get("status").getAsInt());

        // With the code 834261 the app sends finishOrder, the order moves to status 3, and
        // shopOrderList reloads the page down to one paid row. The recorded paths must be exactly
        // these two, in this order.
        confirm(paid, 0, "834261");
        waitFor(() -> paid.getCount() == 1);
        assertEquals(3, server.row("orders", 504).get("status").getAsInt());
        assertEquals(List.of("mobi/shop/finishOrder", "mobi/shop/shopOrderList"), sent);
    }

    @Test
    public void aWrongCodeLeavesTheOrderPaid() throws Exception {
        MainActivity main = openMain();
        ListView paid = tradeList(main, 2, 2);
        List<String> sent = recordRequests();
        // A wrong code still sends finishOrder, but the server refuses it. Order 505 stays at
        // status 2, and its row keeps its status text and visible button.
        confirm(paid, 1, "000000");
        // No row count changes here, so the test sleeps and idles instead of waiting on a
        // condition. This checks that no reload request follows.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("mobi/shop/finishOrder"), sent);
        assertEquals(2, server.row("orders", 505).get("status").getAsInt());
        assertEquals("已付款", text(paid.getChildAt(1), R.id.order_status));
        assertEquals(View.VISIBLE, paid.getChildAt(1).findViewById(R.id.order_button).getVisibility());
    }

    @Test
    public void paidOrdersPageOnceAndARowWithoutALogoDropsTheOldAvatar() throws Exception {
        // Together with the two seeded paid orders this makes 21. The first page holds 20, so page
        // 2 must bring the last one.
        for (int i = 1; i <= 19; i++) {
            MineScreensTest.insert("orders", "{memberName:'客" + i + "',time:'2016-05-12',peopleCount:1,supports:[],status:2,shopId:101,shopPrice:'10'}");
        }
        ListView paid = tradeList(openMain(), 2, 20);
        View row = paid.getAdapter().getView(19, null, paid); // 小王, with a logo
        MineTest.waitLoaded(row, R.id.order_image);
        // Rebinding the same view to row 0, whose order has no logo, must reset the image to
        // person_default instead of keeping row 19's loaded picture.
        paid.getAdapter().getView(0, row, paid);
        assertEquals(R.drawable.person_default, shadowOf(((ImageView) row.findViewById(R.id.order_image)).getDrawable()).getCreatedFromResId());

        List<String> sent = recordRequests();
        // the server answers only once this block lets go of it: a second stop asks for nothing more
        synchronized (server) {
            MineScreensTest.scrollToEnd(paid);
            MineScreensTest.scrollToEnd(paid);
        }
        // Both stops happened while the server was held, so only one page-2 request went out. Its
        // single row brings the count to 21.
        waitFor(() -> paid.getCount() == 21);
        // page 2 was short: the end of the list is the end of the orders
        MineScreensTest.scrollToEnd(paid);
        // Gives any request sent after the third stop time to be recorded before the check that
        // only one list request went out.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("mobi/shop/shopOrderList"), sent);
    }
}
