/*
 * Robolectric tests for the shop's product screens: the two status tabs of the product fragment
 * reached from the main activity, the long-press on-sale/off-sale toggle, the add and edit form,
 * and the product view. Each test starts from a logged-in app whose test server holds seeded
 * products, and openProducts waits until tab 0 shows two rows and tab 1 one row. The helpers tab,
 * names and card find lists and rows through the fragment managers. Form tests type into fields,
 * feed picked images through pick, submit, and then check the server's stored rows and uploaded
 * files.
 */
package com.valrerel.digital.business;

import static com.valrerel.digital.business.CircleTest.image;
import static com.valrerel.digital.business.CircleTest.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrerel.common.http.Request;
import com.valrerel.common.http.RequestQueue;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.product.AddProductActivity;
import com.valrerel.digital.business.activity.product.ProductListActivity;
import com.valrerel.digital.business.fragment.ProductFragment;
import com.valrerel.digital.business.fragment.ProductListFragment;
import com.valrerel.digital.business.model.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductTest extends AppTestBase {

    /**
     * The activity opened by openProducts; products() and tab() read its fragments, so
     * openProducts must run before either.
     */
    private MainActivity main;

    /**
     * Logs in, starts the main activity, switches to tab_person and waits for the seeded counts of
     * two status-0 rows and one status-1 row; the assertions in the tests below start from that
     * state.
     */
    private void openProducts() {
        loggedIn();
        main = start(MainActivity.class, null);
        click(main, R.id.tab_person);
        waitFor(() -> names(0).size() == 2 && names(1).size() == 1);
    }

    /**
     * Scans the main activity's fragments for the first ProductFragment and fails with an
     * AssertionError rather than returning null, so a missing fragment stops the test at this
     * point.
     */
    private ProductFragment products() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductFragment) return (ProductFragment) f;
        }
        throw new AssertionError("no ProductFragment");
    }

    /** The list of the tab with this status. */
    private RecyclerView tab(int status) {
        // Each tab is a ProductListFragment child whose "type" argument holds the status, so
        // status 0 and status 1 each pick one tab; the list is then found by id inside that
        // fragment's view.
        for (Fragment f : products().getChildFragmentManager().getFragments()) {
            if (f instanceof ProductListFragment && f.getArguments().getInt("type") == status) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /** The names the rows of this tab show (bound off screen too: the list is taller than the window). */
    private List<String> names(int status) {
        // Attached children cover only rows laid out on screen, so instead every adapter position
        // is bound into a fresh holder and its name text is read.
        RecyclerView list = tab(status);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder of view type 0 is created for each position, so every row is read through
            // that view type's layout.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            names.add(text(row.itemView, R.id.product_name));
        }
        return names;
    }

    /**
     * Unlike names, this searches only attached child views, so the row must be laid out; it
     * returns the inner card_view, which is the view the tests click and long-press.
     */
    private View card(int status, String name) {
        RecyclerView list = tab(status);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.product_name).equals(name)) return list.getChildAt(i).findViewById(R.id.card_view);
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The click must come first, or getNextStartedActivityForResult has no intent to return; the
     * picker is then answered with RESULT_OK and the data built by picked, as if those files were
     * chosen.
     */
    private static void pick(AddProductActivity add, int id, String... paths) {
        click(add, id);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, picked(paths));
    }

    /** A finger held down past the long-press timeout, then lifted. */
    private static void longPress(View view) {
        // The down and up events share one down time, so they form a single gesture, and they
        // touch the same point (5, 5).
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper by the long-press timeout plus 200 ms lets the pending
        // long-press callback fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs whatever the up event posted, such as a click, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest dialog shown; callers use it right after a long press, so it is the toggle's
     * confirm dialog.
     */
    private static AlertDialog confirmDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressTakesAProductOffSaleAndBothTabsReload() {
        openProducts();
        assertEquals(Arrays.asList("宫保鸡丁", "水煮鱼"), names(0));
        assertEquals(Arrays.asList("酸梅汤"), names(1));

        // Confirming the dialog moves product 301 from status 0 to status 1, so the tests wait
        // until tab 1 has two rows and tab 0 has one.
        longPress(card(0, "宫保鸡丁"));
        assertNull(nextStarted(main)); // the long press opens no edit form when the finger lifts
        confirmDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> names(1).size() == 2 && names(0).size() == 1);
        assertEquals(Arrays.asList("水煮鱼"), names(0));
        assertEquals(Arrays.asList("宫保鸡丁", "酸梅汤"), names(1));
        assertEquals(1, server.row("products", 301).get("status").getAsInt());
        // Binding position 0 and then position 1 into the same holder means the empty text at the
        // next assertion also shows that binding a row without a market price clears the price
        // left by the row before.
        RecyclerView.ViewHolder row = tab(1).getAdapter().createViewHolder(tab(1), 0);
        tab(1).getAdapter().bindViewHolder(row, 0);
        tab(1).getAdapter().bindViewHolder(row, 1); // 酸梅汤 has no market price
        assertEquals("", text(row.itemView, R.id.original_price));

        card(1, "宫保鸡丁").performClick();
        Intent edit = nextStarted(main);
        assertEquals(AddProductActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the Product with id 301 and the boolean "type" extra set to
        // true, the same extras editWithoutANewMainImageKeepsTheStoredOne builds by hand.
        assertEquals(301L, (long) ((Product) edit.getSerializableExtra("product")).getId());
        assertTrue(edit.getBooleanExtra("type", false));
    }

    @Test
    public void theToggleAsksByStatusAndCancelSendsNothing() {
        openProducts();
        // The confirm message depends on the row's status: a status-1 row gets the put-on-sale
        // question, and a status-0 row gets the take-off-sale question.
        longPress(card(1, "酸梅汤"));
        assertEquals("确定上架该产品?", text(confirmDialog().getWindow().getDecorView(), android.R.id.message));
        confirmDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button and an idle main looper, product 303 still has status 1 on the
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.row("products", 303).get("status").getAsInt());

        longPress(card(1, "酸梅汤"));
        confirmDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming moves 303 to status 0, so tab 0 grows to three rows and tab 1 empties.
        waitFor(() -> names(0).size() == 3 && names(1).isEmpty());
        assertEquals(0, server.row("products", 303).get("status").getAsInt());
        longPress(card(0, "宫保鸡丁"));
        assertEquals("确定下架该产品?", text(confirmDialog().getWindow().getDecorView(), android.R.id.message));
    }

    /**
     * Depth-first search of the view tree for the first ListView, giving null if there is none; it
     * finds the category list that appears after the category field is clicked, without using its
     * id.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addProductWithCategoryAndCompressedImageThenTheListShowsIt() throws Exception {
        openProducts();
        click(main, R.id.add_product);
        // The form is started with the intent the main activity launched, so it opens the way the
        // add button asks.
        AddProductActivity add = start(AddProductActivity.class, nextStarted(main));

        click(add, R.id.product_category);
        ListView categories = listIn(add.getWindow().getDecorView());
        // Categories arrive from the server, so the test waits until the list holds all three
        // before clicking.
        waitFor(() -> categories.getAdapter().getCount() == 3);
        // Clicking position 1 shows the second category in the field, and the stored categoryId
        // becomes "2".
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        assertEquals("凉菜", text(add.getWindow().getDecorView(), R.id.product_category));

        type(add, R.id.product_name, "口水鸡");
        type(add, R.id.product_price, "26.5");
        type(add, R.id.product_detail, "麻辣凉菜");
        type(add, R.id.original_price, "30");
        // Choosing radio_unrecommend gives a stored recommend value of "1", as checked below.
        click(add, R.id.radio_unrecommend);
        pick(add, R.id.product_image, image(Color.BLUE));
        click(add, R.id.submit_btn);
        waitFor(add::isFinishing);
        assertEquals("添加产品成功", lastToast());

        JsonObject saved = server.table("products").get(0);
        assertEquals("口水鸡", saved.get("name").getAsString());
        assertEquals("26.5", saved.get("price").getAsBigDecimal().toPlainString());
        assertEquals("麻辣凉菜", saved.get("desc").getAsString());
        assertEquals("2", saved.get("categoryId").getAsString());
        assertEquals("30", saved.get("marketPrice").getAsBigDecimal().toPlainString());
        assertEquals("1", saved.get("recommend").getAsString());
        String url = saved.get("detailImage").getAsString();
        // server.file looks the upload up by the last path segment of the stored detailImage URL.
        byte[] uploaded = server.file(url.substring(url.lastIndexOf('/') + 1));
        // 0xFF 0xD8 opens every JPEG stream.
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]); // the compressed JPEG copy, not the picked PNG
        // After the form closes, the main list reloads and the new product shows in tab 0.
        waitFor(() -> names(0).contains("口水鸡"));
    }

    @Test
    public void editModeFillsTheFormAndSavesWithTheId() throws Exception {
        openProducts();
        // A normal click on a status-0 card opens the form in edit mode, with its title and fields
        // filled from product 301.
        card(0, "宫保鸡丁").performClick();
        AddProductActivity edit = start(AddProductActivity.class, nextStarted(main));
        View form = edit.getWindow().getDecorView();
        assertEquals("修改产品", text(form, R.id.product_title));
        assertEquals("宫保鸡丁", text(form, R.id.product_name));
        assertEquals("28", text(form, R.id.product_price));
        assertEquals("35", text(form, R.id.original_price));
        assertEquals("经典川菜", text(form, R.id.product_detail));

        type(edit, R.id.product_name, "宫保鸡丁大份");
        type(edit, R.id.product_price, "38");
        pick(edit, R.id.product_image, image(Color.GREEN));
        click(edit, R.id.submit_btn);
        waitFor(edit::isFinishing);
        assertEquals("修改产品成功", lastToast());
        assertEquals("宫保鸡丁大份", server.row("products", 301).get("name").getAsString());
        assertEquals(38, server.row("products", 301).get("price").getAsInt());
        // The table keeps its seeded size of four, so saving updated row 301 instead of inserting
        // a new row.
        assertEquals(4, server.table("products").size());
        waitFor(() -> names(0).contains("宫保鸡丁大份"));
    }

    @Test
    public void productViewShowsThePassedProduct() {
        // Row 301's JSON is run through Gson, so the Product is filled from the server's field
        // names.
        Product product = new Gson().fromJson(server.row("products", 301).toString(), Product.class);
        ProductListActivity view = start(ProductListActivity.class, new Intent().putExtra("product", product));
        View root = view.getWindow().getDecorView();
        assertEquals("宫保鸡丁", text(root, R.id.name));
        assertEquals("28", text(root, R.id.money1));
        // money2 wraps the market price 35 in label text, while money1 shows the bare price 28.
        assertEquals("原价：35元", text(root, R.id.money2));
        assertEquals("经典川菜", text(root, R.id.desc));
    }

    @Test
    public void requiredFieldsAreCheckedInOrderAndNothingIsSent() throws Exception {
        loggedIn();
        AddProductActivity add = start(AddProductActivity.class, null);
        click(add, R.id.submit_btn);
        assertEquals("输入产品名称", lastToast());
        type(add, R.id.product_name, "凉面");
        // The detail is typed early so the third submit reaches the image check; it is cleared
        // after an image is picked so the last submit reaches the detail check.
        type(add, R.id.product_detail, "夏日凉面");
        click(add, R.id.submit_btn);
        assertEquals("输入产品价格", lastToast());
        type(add, R.id.product_price, "12");
        click(add, R.id.submit_btn);
        assertEquals("选择产品主图", lastToast());
        type(add, R.id.product_detail, "");
        pick(add, R.id.product_image, image(Color.RED));
        click(add, R.id.submit_btn);
        assertEquals("输入产品详情", lastToast());
        // The form stays open and the product table keeps its four seeded rows.
        assertTrue(!add.isFinishing());
        assertEquals(4, server.table("products").size());
    }

    /** The add form of a logged-in shop with a name, a price and a description typed in. */
    private static AddProductActivity fruitPlateForm() {
        loggedIn();
        AddProductActivity add = start(AddProductActivity.class, null);
        type(add, R.id.product_name, "果盘");
        type(add, R.id.product_price, "40");
        type(add, R.id.product_detail, "时令水果");
        return add;
    }

    @Test
    public void theMainImageUploadsFirstAndBecomesTheDetailImage() throws Exception {
        AddProductActivity add = fruitPlateForm();
        // The two extra images are picked before the main one.
        pick(add, R.id.product_images, image(Color.GREEN), image(Color.BLUE));
        pick(add, R.id.product_image, image(Color.RED));
        click(add, R.id.submit_btn);
        waitFor(add::isFinishing);
        String url = server.table("products").get(0).get("detailImage").getAsString();
        // The main image's URL holds /uploads/1/ and the extras hold /uploads/2/ and /uploads/3/,
        // so the main image is uploaded first even though it was picked last.
        assertTrue(url, url.contains("/uploads/1/"));
        // The extras are stored as one comma-joined string in the images field.
        String[] extras = server.table("products").get(0).get("images").getAsString().split(",");
        assertTrue(extras.length == 2 && extras[0].contains("/uploads/2/") && extras[1].contains("/uploads/3/"));
        byte[] main = server.file(url.substring(url.lastIndexOf('/') + 1));
        // Pixel (5, 5) of the stored main image must be strongly red with little green or blue, so
        // it is the red pick and not a green or blue extra; the loose limits allow for colour
        // shifts from compression.
        int pixel = BitmapFactory.decodeByteArray(main, 0, main.length).getPixel(5, 5);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60); // the red main image
    }

    @Test
    public void editWithoutANewMainImageKeepsTheStoredOne() throws Exception {
        loggedIn();
        Product product = new Gson().fromJson(server.row("products", 301).toString(), Product.class);
        // Edit mode is built directly from the product extra with type true, and no new main image
        // is picked.
        AddProductActivity edit = start(AddProductActivity.class, new Intent().putExtra("product", product).putExtra("type", true));
        type(edit, R.id.product_name, "宫保鸡丁小份");
        click(edit, R.id.submit_btn);
        waitFor(edit::isFinishing);
        assertEquals("宫保鸡丁小份", server.row("products", 301).get("name").getAsString());
        // The stored detailImage equals the one the product had, so no upload replaced it.
        assertEquals(product.getDetailImage(), server.row("products", 301).get("detailImage").getAsString());
    }

    @Test
    public void aRefusedOrFailedUploadClosesTheDialogAndSays() throws Exception {
        AddProductActivity add = fruitPlateForm();
        pick(add, R.id.product_image, image(Color.RED));
        // a queue that sends nothing: the upload's answer is the server's refusal
        useQueue(new RequestQueue(server.base()) {
            @Override public <T> Request<T> add(Request<T> request) {
                return request;
            }
        });
        click(add, R.id.submit_btn);
        // The refusal is delivered by hand through onResponse, with the upload's url and a body of
        // code 1; the activity toasts the body's message and closes its progress dialog.
        add.onResponse("mobi/image/saveImages", "{\"code\":1,\"message\":\"图片保存失败\"}");
        assertEquals("图片保存失败", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // This time the request fails instead of being refused; the failure arrives
        // asynchronously, so the test waits for the failure toast.
        offline();
        click(add, R.id.submit_btn);
        waitFor(() -> "请求失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither attempt added a product row.
        assertEquals(4, server.table("products").size());
    }
}
