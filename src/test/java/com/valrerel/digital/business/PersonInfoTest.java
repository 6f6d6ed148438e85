/*
 * Tests of the shop info screen. They cover rejecting a blank introduction, saving new text with a
 * picked cover and a picked-then-cropped logo, keeping images that were not picked, and retrying
 * after a refused upload or save. image writes a file whose bytes are its own name, so an upload
 * can be compared byte for byte with what the server stored. pick clicks a picker entry and
 * answers it with one path. For the logo, the test writes the crop activity's EXTRA_OUTPUT file
 * itself before returning RESULT_OK.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.mine.PersonInfoActivity;
import com.valrerel.digital.business.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class PersonInfoTest extends ShopTestBase {

    /** A picked or cropped image file (its bytes name it). */
    static File image(File file) throws Exception {
        // Any file written here has a non-empty name as its content, so it is never empty; the
        // refused-upload test relies on an empty file made another way.
        return Files.write(file.toPath(), file.getName().getBytes()).toFile();
    }

    static void pick(Activity activity, int id, File file) {
        click(activity, id);
        Intent picker = nextStarted(activity);
        // The answer is a select_result string list holding only the file's path, delivered as
        // RESULT_OK to the Intent the click started.
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(file.getPath())));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
    }

    @Test
    public void editedShopIsSavedWithUploadedImagesAndShownOnMine() throws Exception {
        MainActivity main = MineTest.openMine();
        View mine = MineTest.mineView(main);
        waitFor(() -> "鲜味小馆".equals(text(mine, R.id.user_nick)));
        click(main, R.id.main_info);
        Intent opened = nextStarted(main);
        PersonInfoActivity info = start(PersonInfoActivity.class, opened);
        assertEquals("家常川菜，欢迎光临", text(info.getWindow().getDecorView(), R.id.info_jieshao));
        assertEquals("13800000001", text(info.getWindow().getDecorView(), R.id.info_number));

        // An introduction of spaces only counts as empty: it toasts and starts nothing.
        type(info, R.id.info_jieshao, "  ");
        click(info, R.id.info_shop);
        assertEquals("店铺介绍不能为空", lastToast());
        assertNull(nextStarted(info));

        File dir = info.getCacheDir();
        pick(info, R.id.ic_add, image(new File(dir, "cover.png")));
        pick(info, R.id.ic_addlogo, image(new File(dir, "picked.png")));
        // Picking the logo starts a crop, and the bytes uploaded must equal the crop output file
        // written here.
        Intent crop = nextStarted(info);
        File cropped = image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        type(info, R.id.info_jieshao, "新的店铺介绍");
        click(info, R.id.info_shop);
        waitFor(info::isFinishing);
        assertEquals("修改资料成功", lastToast());
        // The saved logo URL must end with the cropped file's name, and the image URL with
        // cover.png; replaceAll strips everything up to the last slash.
        JsonObject shop = server.row("shops", 101);
        assertEquals("新的店铺介绍", shop.get("desc").getAsString());
        String logo = shop.get("logo").getAsString();
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.file(cropped.getName()));
        assertEquals(cropped.getName(), logo.substring(logo.lastIndexOf('/') + 1));
        assertEquals("cover.png", shop.get("image").getAsString().replaceAll(".*/", ""));

        ((ImageView) mine.findViewById(R.id.avator)).setImageDrawable(null);
        ((ImageView) mine.findViewById(R.id.mine_bg)).setImageDrawable(null);
        // Mine's images were cleared just before. Handing back the info screen's result must
        // reload the shop, so the new logo and image reach the application and load again.
        shadowOf(main).receiveResult(opened, shadowOf(info).getResultCode(), null);
        waitFor(() -> logo.equals(BaseApplication.getInstance().getUserBO().getLogo()));
        assertEquals(shop.get("image").getAsString(), BaseApplication.getInstance().getUserBO().getImage());
        MineTest.waitLoaded(mine, R.id.avator);
        MineTest.waitLoaded(mine, R.id.mine_bg);
    }

    @Test
    public void withoutPickedImagesTheyStayAndALoneLogoIsReadFirst() throws Exception {
        String seedLogo = server.row("shops", 101).get("logo").getAsString();
        String seedImage = server.row("shops", 101).get("image").getAsString();
        // The screen is opened with the logged-in user passed as USERBO, without going through
        // Mine.
        Intent opened = new Intent().putExtra("USERBO", loggedIn());
        PersonInfoActivity info = start(PersonInfoActivity.class, opened);
        type(info, R.id.info_jieshao, "只改介绍");
        click(info, R.id.info_shop);
        waitFor(info::isFinishing);
        JsonObject shop = server.row("shops", 101);
        assertEquals("只改介绍", shop.get("desc").getAsString());
        // With nothing picked, the save changes only the introduction and keeps the earlier logo
        // and image.
        assertEquals(seedLogo, shop.get("logo").getAsString());
        assertEquals(seedImage, shop.get("image").getAsString());

        info = start(PersonInfoActivity.class, opened);
        // Here only the logo is picked and cropped: saving replaces the logo with the cropped file
        // and keeps the earlier image.
        pick(info, R.id.ic_addlogo, image(new File(info.getCacheDir(), "picked.png")));
        Intent crop = nextStarted(info);
        File cropped = image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        click(info, R.id.info_shop);
        waitFor(info::isFinishing);
        shop = server.row("shops", 101);
        assertTrue(shop.get("logo").getAsString().endsWith("/" + cropped.getName()));
        assertEquals(seedImage, shop.get("image").getAsString());
    }

    @Test
    public void aRefusedUploadOrSaveClosesTheDialogAndTheRetryUploadsThePickedFile() throws Exception {
        PersonInfoActivity info = start(PersonInfoActivity.class, new Intent().putExtra("USERBO", loggedIn()));
        File cover = new File(info.getCacheDir(), "cover.png");
        assertTrue(cover.createNewFile()); // an empty file: the upload is refused
        pick(info, R.id.ic_add, cover);
        click(info, R.id.info_shop);
        // String.valueOf keeps the check working while lastToast is still null. The refused upload
        // must toast a message starting with 参数有误 and close the progress dialog.
        waitFor(() -> String.valueOf(lastToast()).startsWith("参数有误"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The same cover file now holds its name, and the retry must upload it without a new pick.
        image(cover);
        type(info, R.id.info_zhekou, "八折"); // the save is refused after the upload
        click(info, R.id.info_shop);
        // After the refused save the dialog closes and the screen stays open. A numeric discount
        // then saves, storing 8 as oneScale along with the retried cover.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(info, R.id.info_zhekou, "8");
        click(info, R.id.info_shop);
        waitFor(info::isFinishing);
        assertEquals("8", server.row("shops", 101).get("oneScale").getAsString());
        assertEquals("cover.png", server.row("shops", 101).get("image").getAsString().replaceAll(".*/", ""));
    }
}
