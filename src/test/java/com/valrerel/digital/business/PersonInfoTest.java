package com.valrerel.digital.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.JsonObject;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.mine.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonInfoTest extends ShopTestBase {

    static File png(File file, String colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.parseColor(colour));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void pick(Activity activity, int id, File file) {
        click(activity, id);
        Intent picker = nextStarted(activity);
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

        type(info, R.id.info_jieshao, "  ");
        click(info, R.id.info_shop);
        assertEquals("店铺介绍不能为空", lastToast());
        assertNull(nextStarted(info));

        File dir = info.getCacheDir();
        pick(info, R.id.ic_add, png(new File(dir, "cover.png"), "#123456"));
        pick(info, R.id.ic_addlogo, png(new File(dir, "picked.png"), "#654321"));
        Intent crop = nextStarted(info);
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        png(cropped, "#abcdef");
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        type(info, R.id.info_jieshao, "新的店铺介绍");
        click(info, R.id.info_shop);
        waitFor(info::isFinishing);
        assertEquals("修改资料成功", lastToast());
        JsonObject shop = server.row("shops", 101);
        assertEquals("新的店铺介绍", shop.get("desc").getAsString());
        String logo = shop.get("logo").getAsString();
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.file(cropped.getName()));
        assertEquals(cropped.getName(), logo.substring(logo.lastIndexOf('/') + 1));
        assertEquals("cover.png", shop.get("image").getAsString().replaceAll(".*/", ""));

        shadowOf(main).receiveResult(opened, shadowOf(info).getResultCode(), null);
        MineTest.waitShown(mine, R.id.avator, "#abcdef");
        MineTest.waitShown(mine, R.id.mine_bg, "#123456");
    }
}
