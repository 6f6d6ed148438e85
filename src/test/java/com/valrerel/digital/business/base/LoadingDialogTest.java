/*
 * Checks BaseActivity's loading dialog on one screen. showLoading opens a dialog with the loading
 * text and sets the loading flag, and hideLoading closes it. Two showLoading calls before a hide
 * still leave nothing showing, and cancelling the dialog clears the flag.
 */
package com.valrerel.digital.business.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.valrerel.digital.business.AppTestBase;
import com.valrerel.digital.business.activity.mine.ActiveManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class LoadingDialogTest extends AppTestBase {

    @Test
    public void showLoadingShowsTheDialogAndHideLoadingHidesIt() {
        // ActiveManageActivity is used here through its BaseActivity type, which owns showLoading,
        // hideLoading and loading.
        BaseActivity screen = start(ActiveManageActivity.class, null);
        screen.showLoading(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(screen.loading);
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "正在加载中...", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        screen.hideLoading();
        assertFalse(dialog.isShowing());

        // shown twice before it is hidden: no dialog is left on screen
        screen.showLoading(0);
        Dialog first = ShadowDialog.getLatestDialog();
        screen.showLoading(0);
        screen.hideLoading();
        // The dialog from the first call must close too, not only the one from the second.
        assertFalse(first.isShowing());

        screen.showLoading(0);
        ShadowDialog.getLatestDialog().cancel();
        // Dialog.cancel delivers its cancel callback through a message on the main looper, so the
        // looper is idled before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.loading);
    }
}
