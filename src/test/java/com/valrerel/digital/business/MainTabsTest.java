/*
 * Tests of the main screen. The bottom tabs must move the pager and the selection together, a
 * visitor who is not logged in is sent to login, and two back presses exit. The exit test installs
 * a SecurityManager that turns System.exit into a SecurityException so the JVM keeps running. The
 * finally block puts the previous manager back.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.valrerel.digital.business.activity.LoginActivity;
import com.valrerel.digital.business.activity.MainActivity;

import org.junit.Test;

import java.security.Permission;

public class MainTabsTest extends AppTestBase {

    /**
     * Tab ids in pager order: the tab at index i must select pager page i.
     */
    private static final int[] TABS = {R.id.tab_main, R.id.tab_near, R.id.tab_circle, R.id.tab_person, R.id.tab_mine};

    @Test
    public void tabsSwitchThePagerAndTheSelectedTabFollows() {
        loginAsSeedShop();
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        assertTrue(main.findViewById(R.id.tab_main).isSelected());
        // The order is not sequential, so each click moves the pager away from a different page.
        // After each click only the clicked tab may be selected.
        for (int i : new int[]{3, 1, 4, 2, 0}) {
            click(main, TABS[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int t = 0; t < TABS.length; t++) {
                assertEquals(t == i, main.findViewById(TABS[t]).isSelected());
            }
        }
    }

    @Test
    public void withoutLoginItGoesToLogin() {
        MainActivity main = start(MainActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceExits() {
        loginAsSeedShop();
        MainActivity main = start(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the press-again toast, and the activity
        // stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // checkPermission accepts everything so that this manager can be installed and later
            // replaced; only checkExit refuses.
            @Override public void checkPermission(Permission perm) {
            }

            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The second press reaches System.exit(1), which surfaces as a SecurityException with
            // the message "exit 1". Returning normally fails the test.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(main.isFinishing());
    }
}
