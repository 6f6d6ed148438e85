/*
 * Tests of the order hall on the main tab: two order pages, pull-to-refresh, paging, and how a
 * card is rebound. page finds a child page by the "type" int in its arguments inside a tab
 * fragment. addOpenOrders writes orders straight into the StubServer's private db under the server
 * lock, since no request adds them. names idles and reads the visible rows, and scrollToEnd
 * smooth-scrolls and steps the looper until the list is idle.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.fragment.MainFragment;
import com.valrerel.server.StubServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class OrderHallTest extends AppTestBase {

    /** Logged in as the seed shop with its id as userId, as the splash leaves it. */
    public static MainActivity openMain() {
        loggedIn();
        return start(MainActivity.class, null);
    }

    /** The page of the given type inside the tab fragment of class host. */
    public static Fragment page(MainActivity main, Class<?> host, int type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!host.isInstance(f)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // Every child page of the host must carry arguments with a "type" int; the test
                // below looks up types 0 and 1.
                if (c.getArguments().getInt("type") == type) return c;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Members publish orders; the server stand-in has no path for it, so they go straight in. */
    public static void addOpenOrders(int n) throws Exception {
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        synchronized (server) {
            JsonArray orders = ((JsonObject) db.get(server)).getAsJsonArray("orders");
            for (int i = 1; i <= n; i++) {
                // Ids count up from 601 and member 2001 is used throughout, with status 0 and
                // names 客1 to 客n. For n = 23 the ids run 601 to 623.
                orders.add(JsonParser.parseString("{id:" + (600 + i) + ",memberId:2001,memberName:'客" + i
                        + "',priceMin:10,priceMax:20,time:'2016-05-12',peopleCount:1,supports:[],status:0}"));
            }
        }
    }

    public static List<String> names(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.order_name));
        return names;
    }

    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Steps 50 ms at a time until the smooth scroll reports idle, so the scroll's end, and
        // anything it starts, is processed.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void hallPagesOpenAndTakenOrders() throws Exception {
        MainActivity main = openMain();
        Fragment open = page(main, MainFragment.class, 0);
        RecyclerView list = (RecyclerView) open.getView().findViewById(R.id.recycler_view);
        // The type-0 page first lists two orders, 小王 then 李丽. Its cards show the order button and
        // a price range such as 100-200.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("小王", "李丽"), names(list));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.order_button).getVisibility());
        assertEquals("100-200", text(list.getChildAt(0), R.id.order_price));
        RecyclerView.ViewHolder card = list.getChildViewHolder(list.getChildAt(0));
        // Rebinding the first card to position 1 must leave order_extra empty, so text from the
        // earlier binding doesn't linger.
        list.getAdapter().onBindViewHolder(card, 1);
        assertEquals("", text(card.itemView, R.id.order_extra));
        assertEquals(View.GONE, open.getView().findViewById(R.id.empty_layout).getVisibility());

        RecyclerView taken = (RecyclerView) page(main, MainFragment.class, 1).getView().findViewById(R.id.recycler_view);
        // The type-1 page lists four orders and hides the order button.
        waitFor(() -> taken.getAdapter().getItemCount() == 4);
        assertEquals("张强", names(taken).get(0));
        assertEquals(View.GONE, taken.getChildAt(0).findViewById(R.id.order_button).getVisibility());

        // 23 new orders plus the two already listed make 25. The refresh shows the first 20, and
        // paging must reach 25 with 客23 as the last visible row.
        addOpenOrders(23);
        pull(open.getView().findViewById(R.id.pull_to_refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // 小王's card, its avatar loaded, bound to an order whose member has no logo
        MineTest.waitLoaded(list.getChildAt(0), R.id.order_image);
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 2);
        // The fallback must be the url_image_failed drawable, checked by the resource the drawable
        // was created from.
        assertEquals(R.drawable.url_image_failed, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.order_image)).getDrawable()).getCreatedFromResId());
        list.getAdapter().notifyDataSetChanged();
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // A second scroll is needed because the first one ends before the new page is added.
        scrollToEnd(list);
        assertEquals("客23", names(list).get(list.getChildCount() - 1));

        // A refresh after paging falls back to the first 20 orders and must leave the spinner
        // stopped.
        pull(open.getView().findViewById(R.id.pull_to_refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertFalse(((SwipeRefreshLayout) open.getView().findViewById(R.id.pull_to_refresh)).isRefreshing());
    }
}
