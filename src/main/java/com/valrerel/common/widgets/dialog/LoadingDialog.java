/*
 * Builds a dialog with no title whose content is a horizontal row holding a spinner and a text
 * label. It can only be made through Builder, which collects the message and passes it to the
 * private constructor.
 */
package com.valrerel.common.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrerel.common.utils.DensityUtils;

// A small dialog with a spinner and a message.
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, String message) {
        super(context);
        // This must run before setContentView, because Android refuses window features that are
        // requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        // A single padding of 16 dp, converted to pixels, is used both around the row and as the
        // gap between the spinner and the text.
        int padding = DensityUtils.dp2px(context, 16);
        content.setPadding(padding, padding, padding, padding);
        content.setGravity(android.view.Gravity.CENTER_VERTICAL);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);
        setContentView(content);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(context, message);
        }
    }
}
