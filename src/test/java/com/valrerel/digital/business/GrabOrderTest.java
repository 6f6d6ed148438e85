/*
 * Follows a grab through the order hall. The open and taken pages load, the open list pages from
 * 20 to 25 orders, and the first open order opens its detail. On the detail a product is picked in
 * a separate picker, and a price and remark are entered in a popup. The server's order must then
 * show the grab, and the hall must reload both pages. A second test fails the grab request and
 * checks that the popup and the screen stay open. Started activities are only recorded, so each
 * one, and each result, is fed back by hand.
 */
package com.valrerel.digital.business;

import static com.valrerel.digital.business.OrderHallTest.addOpenOrders;
import static com.valrerel.digital.business.OrderHallTest.names;
import static com.valrerel.digital.business.OrderHallTest.openMain;
import static com.valrerel.digital.business.OrderHallTest.page;
import static com.valrerel.digital.business.OrderHallTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrerel.digital.business.activity.EmptyActivity;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.order.OrderDetailActivity;
import com.valrerel.digital.business.fragment.MainFragment;
import com.valrerel.digital.business.model.Order;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GrabOrderTest extends AppTestBase {

    @Test
    public void grabAnOrderWithAProductAndAPrice() throws Exception {
        // Adds 23 open orders; with the seed's open orders the hall lists 20 on page 1 and 25
        // after page 2, as the waits below check.
        addOpenOrders(23);
        MainActivity main = openMain();
        // Page 0 of MainFragment lists open orders and page 1 lists taken ones.
        RecyclerView open = (RecyclerView) page(main, MainFragment.class, 0).getView().findViewById(R.id.recycler_view);
        RecyclerView taken = (RecyclerView) page(main, MainFragment.class, 1).getView().findViewById(R.id.recycler_view);
        waitFor(() -> open.getAdapter().getItemCount() == 20 && taken.getAdapter().getItemCount() == 4);
        scrollToEnd(open);
        waitFor(() -> open.getAdapter().getItemCount() == 25);
        // Scrolls back to the top and lays the list out, so child 0 is the first open order, which
        // belongs to 小王.
        open.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        open.getChildAt(0).findViewById(R.id.order_button).performClick();
        Intent toDetail = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        OrderDetailActivity detail = start(OrderDetailActivity.class, toDetail);
        assertEquals("小王", text(detail.getWindow().getDecorView(), R.id.user_nick));
        // The detail shows the price range as one text and the people count with its suffix.
        assertEquals("100-200", text(detail.getWindow().getDecorView(), R.id.order_money));
        assertEquals("4人", text(detail.getWindow().getDecorView(), R.id.order_person));

        click(detail, R.id.product_add);
        Intent toProducts = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The product picker is an EmptyActivity started from the recorded for-result intent.
        EmptyActivity picker = start(EmptyActivity.class, toProducts);
        RecyclerView products = (RecyclerView) picker.findViewById(R.id.recycler_view);
        // The adapter is null until the products load, so it is checked before its count; the seed
        // shop has two products.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) products.getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        // the unchecked first row recycled for the checked product, and back: the product is picked once
        RecyclerView.ViewHolder row = products.getChildViewHolder(products.getChildAt(0));
        // Binding row 0's holder to the checked product and back again must not change either
        // product's checked state.
        products.getAdapter().onBindViewHolder(row, 1);
        products.getAdapter().onBindViewHolder(row, 0);
        click(picker, R.id.sure_btn);
        assertTrue(picker.isFinishing());
        // The picker's result intent is handed to the detail by hand, as the platform would do.
        shadowOf(detail).receiveResult(toProducts, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // One child in the images row means exactly one product was picked.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.user_images)).getChildCount());

        click(detail, R.id.confirm_btn);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        window.getContentView().findViewById(R.id.confirm_btn).performClick();
        // Confirming with no amount is refused with a toast, and the popup stays open.
        assertEquals("请输入金额", lastToast());
        type(window.getContentView(), R.id.input_money, "150");
        type(window.getContentView(), R.id.confirm_remark, "包间已留");
        window.getContentView().findViewById(R.id.confirm_btn).performClick();
        waitFor(detail::isFinishing);
        assertEquals("抢单成功", lastToast());
        // Order 501 is the one opened from the top of the hall.
        JsonObject order = server.row("orders", 501);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(101, order.get("shopId").getAsInt());
        assertEquals("150", order.get("shopPrice").getAsString());
        // "302" is the id of the checked product, sent as the product list.
        assertEquals("302", order.get("pids").getAsString());
        assertEquals("包间已留", order.get("shopRemark").getAsString());
        // the hall reloads from its first page: the order leaves the open list and joins the taken one
        waitFor(() -> open.getAdapter().getItemCount() == 20 && taken.getAdapter().getItemCount() == 5);
        // With 小王's order taken, the next open order, 李丽's, is first.
        assertEquals("李丽", names(open).get(0));
    }

    @Test
    public void aFailedGrabSaysSoAndKeepsTheWindowOpen() throws Exception {
        loggedIn();
        // The order comes from server row 501 through Gson, so the detail opens directly without
        // the hall.
        Order order = new Gson().fromJson(server.row("orders", 501).toString(), Order.class);
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("order", order));
        click(detail, R.id.confirm_btn);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        type(window.getContentView(), R.id.input_money, "150");
        // Going offline only after the popup is filled means only the grab request fails.
        offline();
        window.getContentView().findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> "请求失败".equals(lastToast()));
        assertTrue(window.isShowing());
        assertFalse(detail.isFinishing());
    }

    /**
     * An overload for a View root, since the popup's content view is not an Activity.
     */
    static void type(android.view.View root, int id, String text) {
        ((android.widget.TextView) root.findViewById(id)).setText(text);
    }
}
