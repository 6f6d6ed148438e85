/*
 * Checks the settings screen: it shows the version name 1.2.2, answers a version check with a
 * toast while nothing newer is known, and shows an alert dialog once UmengUpdateAgent holds a
 * newer version.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.valrerel.digital.business.activity.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingTest extends ShopTestBase {

    @Test
    public void showsTheVersionAndReportsTheUpdateCheck() {
        SettingActivity setting = start(SettingActivity.class, null);
        assertEquals("1.2.2", text(setting.getWindow().getDecorView(), R.id.version));

        click(setting, R.id.check_version);
        assertEquals("已经是呼有最新版本", lastToast());

        // The first check ran with no newer version set; from here the same button opens a dialog
        // whose title joins its fixed prefix with the version name 9.9 and whose message is the
        // update notes.
        UmengUpdateAgent.setNewestVersion(new UpdateResponse(999, "9.9", "更快更稳"));
        click(setting, R.id.check_version);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("发现新版本 9.9", dialog.getTitle().toString());
        assertEquals("更快更稳", dialog.getMessage().toString());
    }
}
