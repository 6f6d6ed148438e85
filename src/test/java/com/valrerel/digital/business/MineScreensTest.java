package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.mine.ActiveManageActivity;
import com.valrerel.digital.business.activity.mine.AddActiveActivity;
import com.valrerel.digital.business.activity.mine.OtherPlatfomActivity;

import org.junit.Test;

public class MineScreensTest extends AppTestBase {

    @Test
    public void activitiesScreenOpensTheAddScreen() {
        MoneyJobsTest.asShop(101);
        MainActivity main = start(MainActivity.class, null);
        Intent next = MoneyJobsTest.clickEntry(main, MoneyJobsTest.mineTab(main), R.id.active_management);
        assertEquals(ActiveManageActivity.class.getName(), next.getComponent().getClassName());
        ActiveManageActivity manage = start(ActiveManageActivity.class, next);
        MoneyJobsTest.clickText(manage, "添加活动");
        Intent add = nextStarted(manage);
        assertEquals(AddActiveActivity.class.getName(), add.getComponent().getClassName());
        AddActiveActivity screen = start(AddActiveActivity.class, add);
        assertFalse(screen.isFinishing());
        assertFalse(manage.isFinishing());
    }

    @Test
    public void otherPlatformsListLogoUrlAndCheckbox() {
        MoneyJobsTest.asShop(101);
        MainActivity main = start(MainActivity.class, null);
        Intent next = MoneyJobsTest.clickEntry(main, MoneyJobsTest.mineTab(main), R.id.other_plateform_manage);
        OtherPlatfomActivity platforms = start(OtherPlatfomActivity.class, next);
        ListView list = (ListView) platforms.findViewById(R.id.other_playfom_listview);
        waitFor(() -> list.getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(server.base() + "invite/101", text(first, R.id.url_item_otherplatfom));
        assertTrue(((CheckBox) first.findViewById(R.id.checkbox)).isChecked());
        View second = list.getAdapter().getView(1, null, list);
        EditText url = (EditText) second.findViewById(R.id.url_item_otherplatfom);
        assertEquals("", url.getText().toString());
        assertEquals("例如:http://baidu.com", url.getHint().toString());
        ImageView logo = (ImageView) first.findViewById(R.id.image_other2);
        waitFor(() -> logo.getDrawable() != null && logo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals(60, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
    }
}
