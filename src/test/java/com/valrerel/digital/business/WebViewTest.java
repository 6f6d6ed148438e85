/*
 * Tests the web page opened from the shop registration entry of the Mine screen. The page loads
 * the url handed in the intent's url extra. The Back key first steps back through the WebView
 * history and only then closes the activity.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.activity.WebViewActivity;

import org.junit.Test;

public class WebViewTest extends ShopTestBase {

    static void back(WebViewActivity page) {
        // Back is sent as a down and up pair, as a real key press arrives, so a handler for either
        // event sees it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void shopRegistrationLoadsItsPageAndBackWalksTheHistory() {
        MainActivity main = MineTest.openMine();
        click(main, R.id.shop_regist);
        Intent opened = nextStarted(main);
        String url = opened.getStringExtra("url");
        WebViewActivity page = start(WebViewActivity.class, opened);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page loaded, then a link on it opened a second one
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "&step=2");
        back(page);
        // The first Back returns one entry, to url, and keeps the page open. The second finds no
        // history left and finishes the activity.
        assertEquals(url, web.getUrl());
        assertFalse(page.isFinishing());
        back(page);
        assertTrue(page.isFinishing());
    }
}
