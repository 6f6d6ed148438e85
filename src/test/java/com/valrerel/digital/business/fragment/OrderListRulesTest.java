/*
 * Tests the open-orders list of the main screen. It checks when OrderRecyclerScrollListener asks
 * for the next page, and how each page's EmptyLayout shows failure, no data and tap-to-retry. The
 * tests read the fragment's fields orders, page, recyclerView and emptyLayout directly. settle is
 * used where the expected result is that nothing changes, so there is no condition to wait for.
 */
package com.valrerel.digital.business.fragment;

import static com.valrerel.digital.business.OrderHallTest.addOpenOrders;
import static com.valrerel.digital.business.OrderHallTest.openMain;
import static com.valrerel.digital.business.OrderHallTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.digital.business.AppTestBase;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.base.BaseApplication;

import org.junit.Test;


public class OrderListRulesTest extends AppTestBase {

    /** Gives any answer still on its way the time to arrive. */
    static void settle() throws InterruptedException {
        // Five rounds of a 100 ms sleep and a main-looper idle, 500 ms in all. This lets an answer
        // arriving on another thread land and its callback run.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String message(EmptyLayout layout) {
        // Takes child 1 of the EmptyLayout as its message TextView; the cast fails if a different
        // view sits there.
        return ((TextView) layout.getChildAt(1)).getText().toString();
    }

    @Test
    public void nextPageOnlyWhenNotLoadingAndMoreExpected() throws Exception {
        MainActivity main = openMain();
        OrderListFragment open = (OrderListFragment) page(main, MainFragment.class, 0);
        RecyclerView list = open.recyclerView;
        // The seed data has two open orders. addOpenOrders(40) adds 40 more that the fragment does
        // not see until it reloads.
        waitFor(() -> open.orders.size() == 2);
        addOpenOrders(40);
        // A second listener on the same fragment is driven by hand, so no real scrolling is needed
        // to send scroll states.
        OrderRecyclerScrollListener scrolled = new OrderRecyclerScrollListener(open);

        // a short first page: the end of the list is the end of the orders
        scrolled.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());

        // The refresh loads page 1 again, now a full page of 20, so more are expected.
        pull(open.pullToRefreshView);
        waitFor(() -> open.orders.size() == 20);
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // a second stop before page 2 arrives asks for nothing more
        scrolled.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        scrolled.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        // Page 2 brings the total to 40. settle then shows that no page 3 is requested, even
        // though the server holds 2 more, and page stays 2.
        waitFor(() -> open.orders.size() == 40);
        settle();
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals(2, open.page);
    }

    @Test
    public void errorAndEmptyStatesAndTapToRetry() throws Exception {
        loginAsSeedShop();
        // Switching the user id to 103 after the seed login makes the open page list 2 orders,
        // while the taken page comes back empty.
        BaseApplication.userId = "103";
        offline();
        MainActivity main = start(MainActivity.class, null);
        OrderListFragment open = (OrderListFragment) page(main, MainFragment.class, 0);
        OrderListFragment taken = (OrderListFragment) page(main, MainFragment.class, 1);
        // Offline, both first loads fail, so both pages show the retry message.
        waitFor(() -> !open.emptyLayout.isLoading() && !taken.emptyLayout.isLoading());
        assertEquals(View.VISIBLE, open.emptyLayout.getVisibility());
        assertEquals("加载失败，点击重试", message(open.emptyLayout));
        assertEquals("加载失败，点击重试", message(taken.emptyLayout));

        useQueue(null);
        open.emptyLayout.performClick();
        taken.emptyLayout.performClick();
        // Tapping the layout starts loading at once, before any answer arrives.
        assertTrue(open.emptyLayout.isLoading());
        waitFor(() -> !open.emptyLayout.isLoading() && !taken.emptyLayout.isLoading());
        assertEquals(View.GONE, open.emptyLayout.getVisibility());
        assertEquals(2, open.recyclerView.getAdapter().getItemCount());
        // An empty answer keeps the taken page's layout visible, now with the no-data text instead
        // of the retry text.
        assertEquals(View.VISIBLE, taken.emptyLayout.getVisibility());
        assertEquals("暂无数据", message(taken.emptyLayout));
    }
}
