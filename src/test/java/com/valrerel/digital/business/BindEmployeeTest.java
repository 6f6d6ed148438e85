/*
 * Drives the bind-employee screen as seed shop 101 through two failed member ids and then a
 * successful one. Each failure must leave the screen open, and the success must close it and store
 * the binding on the server.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valrerel.digital.business.activity.mine.BindEmployeeActivity;

import org.junit.Test;

public class BindEmployeeTest extends ShopTestBase {

    @Test
    public void eachAddBoundCodeToastsAndSuccessCloses() {
        loggedIn();
        BindEmployeeActivity bind = start(BindEmployeeActivity.class, null);
        // Member 9999 has no server record, and member 2003 is already bound; each case answers
        // only with a toast.
        type(bind, R.id.member_id, "9999");
        click(bind, R.id.bind);
        waitFor(() -> "查无此人".equals(lastToast()));
        type(bind, R.id.member_id, "2003");
        click(bind, R.id.bind);
        waitFor(() -> "员工已绑定".equals(lastToast()));
        assertFalse(bind.isFinishing());

        // The padded input " 2001 " is stored as "2001", so the screen trims the id before sending
        // it.
        type(bind, R.id.member_id, " 2001 ");
        click(bind, R.id.bind);
        waitFor(() -> "绑定成功".equals(lastToast()));
        assertTrue(bind.isFinishing());
        // Two rows means the new binding was added next to the existing one; the new binding is
        // the one read at index 0.
        assertEquals(2, server.table("bounds").size());
        JsonObject bound = server.table("bounds").get(0);
        assertEquals("101", bound.get("shopId").getAsString());
        assertEquals("2001", bound.get("memberId").getAsString());
    }
}
