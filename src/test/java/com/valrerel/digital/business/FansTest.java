/*
 * Covers the fans screen for a logged-in shop: the first load, a pull to refresh that keeps the
 * count, a search opened with the Enter key, and paging that stops after a short page. It also
 * covers the no-data message for a search with no matches and for a shop with no fans. row reads a
 * row's name label, and emptyMessage returns null while the empty layout is hidden, so a check can
 * tell "no message" apart from an empty text.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.activity.mine.FansActivity;
import com.valrerel.digital.business.activity.mine.SearchActiveList;
import com.valrerel.digital.business.base.BaseApplication;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class FansTest extends ShopTestBase {

    static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.name_fans);
    }

    static String emptyMessage(android.app.Activity activity) {
        View empty = activity.findViewById(R.id.empty_layout);
        // Child 1 of the empty layout is the message text, read only when the layout is visible.
        return empty.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) empty).getChildAt(1)).getText().toString() : null;
    }

    @Test
    public void fansListRefreshesAndSearchOpensMatchingFans() throws Exception {
        loggedIn();
        FansActivity fans = start(FansActivity.class, null);
        ListView list = (ListView) fans.findViewById(R.id.list_view);
        // The seed data gives shop 101 three fans.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("会员：小王", row(list, 0));
        assertNull(emptyMessage(fans));
        assertEquals("注册日期：2016-03-01", text(list.getAdapter().getView(0, null, list), R.id.time_fans));

        PullToRefreshView refresh = (PullToRefreshView) fans.findViewById(R.id.pull_to_refresh);
        pull(refresh);
        // Gives the pull's timed steps more looper time before waiting for the spinner to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> !refresh.isRefreshing());
        // A refresh replaces the rows rather than appending, so the count stays 3.
        assertEquals(3, list.getAdapter().getCount());

        type(fans, R.id.query, " 李 ");
        // Enter on the query field starts the search screen, and the padded " 李 " arrives trimmed
        // as "李".
        fans.findViewById(R.id.query).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent search = nextStarted(fans);
        assertEquals(SearchActiveList.class.getName(), search.getComponent().getClassName());
        assertEquals("李", search.getStringExtra("querystr"));
        // The search intent is only recorded, so the result screen is started by hand.
        SearchActiveList found = start(SearchActiveList.class, search);
        ListView results = (ListView) found.findViewById(R.id.list_view);
        waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals("会员：李丽", row(results, 0));

        // 3 seed fans plus 18 added makes 21: the first page holds 20 and page 2 holds the last
        // one.
        for (int i = 1; i <= 18; i++) MineScreensTest.insert("members", "{nickName:'粉丝" + i + "',regTime:'2016-06-01',shopId:101}");
        pull(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> list.getAdapter().getCount() == 20);
        // sent collects the request paths made from this point on, so the first load and the
        // refresh are not counted.
        List<String> sent = TradesTest.recordRequests();
        // the server answers only once this block lets go of it: a second stop asks for nothing more
        synchronized (server) {
            // While the server is held, the first scroll's request cannot be answered; the second
            // scroll must see that a page is already loading and must not send another request.
            MineScreensTest.scrollToEnd(list);
            MineScreensTest.scrollToEnd(list);
        }
        // Page 2 brings only the 21st fan.
        waitFor(() -> list.getAdapter().getCount() == 21);
        // page 2 was short: the end of the list is the end of the fans
        MineScreensTest.scrollToEnd(list);
        // The sleep and the idle give any extra request time to go out, so the single path in sent
        // proves that only one page-2 request was made.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("mobi/shop/shopRecommends"), sent);
    }

    @Test
    public void noFansAndNoMatchesShowTheNoDataState() {
        loggedIn();
        // A query with no matches shows "暂无数据" on the search screen.
        SearchActiveList none = start(SearchActiveList.class, new Intent().putExtra("querystr", "无此人"));
        waitFor(() -> "暂无数据".equals(emptyMessage(none)));
        // Shop 103 has no fans. userId is changed before FansActivity starts, so the new screen
        // sends 103.
        BaseApplication.userId = "103";
        FansActivity fans = start(FansActivity.class, null);
        waitFor(() -> "暂无数据".equals(emptyMessage(fans)));
    }
}
