/*
 * Exercises the circle tab of MainActivity: the sectioned circle list, the empty message, opening
 * a circle's detail, and creating a circle with an avatar that goes through the image selector,
 * the system crop and an upload. The helpers share one path. openCircles logs in and picks the
 * shop id the app sends, circles finds the tab's fragment, and rows turns a list into the texts
 * its rows show. The activities that a screen starts are taken from the recorded intents and
 * started by hand. image and picked build the file and the result intent that the selector would
 * return.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.circle.AddCircleActivity;
import com.valrerel.digital.business.activity.circle.CircleDetailActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.fragment.CircleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleTest extends AppTestBase {

    /**
     * BaseApplication.userId is the shop id the app sends, so passing "999" gives a shop with no
     * circles while the login stays the seed shop.
     */
    private MainActivity openCircles(String shopId) {
        loginAsSeedShop();
        BaseApplication.userId = shopId;
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_circle);
        return main;
    }

    private static CircleFragment circles(MainActivity main) {
        // Throws if the tab click did not attach a CircleFragment, rather than returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFragment) return (CircleFragment) f;
        }
        throw new AssertionError("no CircleFragment");
    }

    /** The texts the list's rows show (header row left out). */
    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        // When a ListView has headers, its adapter wraps them at the front and counts them, so the
        // loop starts after them.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row may be a section title, a circle or a shop. Only the visible ones among these
            // three ids add text, so the header "我创建的圈子" and the circle "美食联盟" both show up, in
            // list order.
            for (int id : new int[]{R.id.name, R.id.circle_name, R.id.shop_name}) {
                TextView t = row.findViewById(id);
                if (t != null && t.getVisibility() == View.VISIBLE) texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** A small real image in the app's cache dir, as the picker would hand it on. */
    static String image(int color) throws Exception {
        // A real 40x30 PNG filled with one color, so upload and byte comparison work on actual
        // file content; PNG ignores the quality value 100.
        File file = File.createTempFile("pick", ".png", BaseApplication.getInstance().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static Intent picked(String... paths) {
        // The result intent carries the chosen paths under "select_result", which is where the
        // activity reads the selection.
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths)));
    }

    @Test
    public void circlesListUnderTwoSectionsAndOpenTheDetail() {
        MainActivity main = openCircles("101");
        CircleFragment fragment = circles(main);
        ListView list = (ListView) circles(main).getView().findViewById(R.id.list_view);
        // A count above 1 is taken as a sign that the server's answer has filled the list.
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals(Arrays.asList("我创建的圈子", "美食联盟", "我加入的圈子", "商圈互助"), rows(list));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.empty_layout).getVisibility());

        // Index 0 past the header is the section title, so index 1 is the first circle, "美食联盟",
        // which the detail title then confirms.
        int position = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        Intent detail = nextStarted(main);
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Robolectric only records started activities, so the detail is started here from the
        // captured intent.
        CircleDetailActivity activity = start(CircleDetailActivity.class, detail);
        ListView shops = (ListView) activity.findViewById(R.id.list_view);
        waitFor(() -> shops.getAdapter().getCount() > 1);
        assertEquals("美食联盟", text(activity.getWindow().getDecorView(), R.id.title_view));
        // These ids are looked up inside the list view, so the owner and introduction come from
        // views the list holds and not from the title bar.
        assertEquals("鲜味小馆", text(shops, R.id.group_owner));
        assertEquals("周边餐饮商家", text(shops, R.id.circle_introduce));
        assertEquals(Arrays.asList("鲜味小馆", "老街茶铺"), rows(shops));
    }

    @Test
    public void aShopInNoCircleSeesTheEmptyMessage() {
        MainActivity main = openCircles("999");
        ViewGroup empty = circles(main).getView().findViewById(R.id.empty_layout);
        TextView message = (TextView) empty.getChildAt(1);
        // Child 1 of the empty layout is the message text. The wait is on the text because it is
        // set only when the answer arrives.
        waitFor(() -> "未创建和加入圈子".equals(message.getText().toString()));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void createCircleUploadsTheCroppedAvatarAndTheCircleLists() throws Exception {
        MainActivity main = openCircles("101");
        ListView list = (ListView) circles(main).getView().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() > 1);
        click(main, R.id.circle_add);
        AddCircleActivity add = start(AddCircleActivity.class, nextStarted(main));

        // Validation runs in order: the name is checked first, and only once a name and an aim are
        // typed does the avatar check produce its prompt.
        click(add, R.id.submit_btn);
        assertEquals("输入圈子名称", lastToast());
        type(add, R.id.edit_group_name, "夜宵联盟");
        type(add, R.id.edit_group_target, "夜间引流");
        click(add, R.id.submit_btn);
        assertEquals("选择圈子头像", lastToast());

        // the avatar: the image selector, then the system crop writing into the given file
        add.findViewById(R.id.avator).performClick();
        // The avatar click opens the selector for a result, limited to a single image.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("max_select_count", 0));
        // Returning the red image makes the activity start the system crop next.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked(image(Color.RED)));
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must write into this EXTRA_OUTPUT file; the test keeps the path so it can fill
        // the file later.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The result is OK but nothing was written, so the file does not yet hold an image.
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // the crop wrote nothing: the upload is refused and the dialog closes with the reason
        click(add, R.id.submit_btn);
        // String.valueOf turns a null toast into "null", so the check cannot throw while no toast
        // has appeared.
        waitFor(() -> String.valueOf(lastToast()).startsWith("参数有误"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Copying the blue image into the crop target does what a real crop would do;
        // REPLACE_EXISTING covers a file that already exists.
        Files.copy(new File(image(Color.BLUE)).toPath(), cropped.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        click(add, R.id.submit_btn);
        waitFor(add::isFinishing);
        assertEquals("创建圈子成功", lastToast());
        JsonObject circle = server.table("circles").get(0);
        assertEquals("夜宵联盟", circle.get("name").getAsString());
        assertEquals("夜间引流", circle.get("aim").getAsString());
        // 101 is the shop id that openCircles("101") set, so the circle is owned by the shop the
        // app sends.
        assertEquals(101, circle.get("ownerShopId").getAsLong());
        String logo = circle.get("logo").getAsString();
        // The last path segment of the logo URL names the stored file, and its bytes must equal
        // the cropped file, so the upload sends the crop output unchanged.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.file(logo.substring(logo.lastIndexOf('/') + 1)));

        // Pulling runs the fragment's refresh listener, which reloads the list; the new circle
        // then lists first under the created section.
        pull(circles(main).getView().findViewById(R.id.pull_to_refresh));
        waitFor(() -> rows(list).contains("夜宵联盟"));
        assertEquals(Arrays.asList("我创建的圈子", "夜宵联盟", "美食联盟", "我加入的圈子", "商圈互助"), rows(list));
        int mine = list.getHeaderViewsCount() + 1;
        // The view built for "美食联盟" is passed back as the recycled view for the new circle, which
        // has no description, so binding must clear the description text to "" rather than keep
        // the old one.
        assertEquals("", text(list.getAdapter().getView(mine, list.getAdapter().getView(mine + 1, null, list), list), R.id.circle_des));
    }
}
