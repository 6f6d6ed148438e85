/*
 * Tests the feedback screen of a logged-in shop: an empty submission only toasts a prompt, while a
 * filled one is stored by the server under member id 101.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valrerel.digital.business.activity.mine.ReplyActivity;

import org.junit.Test;

public class ReplyTest extends ShopTestBase {

    @Test
    public void emptyFeedbackToastsAndSentFeedbackIsStoredAndCleared() {
        loggedIn();
        ReplyActivity reply = start(ReplyActivity.class, null);
        clickText(reply, "提交");
        assertEquals("请输入您的意见", lastToast());

        EditText field = ((TextInputLayout) reply.findViewById(R.id.textInput)).getEditText();
        field.setText("希望能加上夜间模式");
        clickText(reply, "提交");
        // The field is cleared once the reply arrives, so the test waits on that before checking
        // the toast and the stored row.
        waitFor(() -> field.getText().length() == 0);
        assertEquals("成功反馈 我们会珍惜每一条反馈建议", lastToast());
        assertEquals(1, server.table("feedback").size());
        JsonObject stored = server.table("feedback").get(0);
        assertEquals("101", stored.get("memberId").getAsString());
        assertEquals("希望能加上夜间模式", stored.get("content").getAsString());
    }
}
