/*
 * Stacks a spinner and a message over a list and switches between loading, error, no-data and
 * hidden states through setErrorType. The layout's own click handler forwards to the listener set
 * with setOnLayoutClickListener, so a retry can be started by tapping the error or no-data state.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// Covers a list while it loads, failed (tap to retry) or came back empty; hidden otherwise.
public class EmptyLayout extends LinearLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progress;
    private final TextView message;
    private int errorType;
    private View.OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // Registered before setErrorType, because setting a click listener makes the view
            // clickable and setErrorType must be able to undo that.
            if (layoutClickListener != null) layoutClickListener.onClick(v);
        });
        // A new layout starts in the loading state.
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        errorType = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        message.setVisibility(type == NETWORK_LOADING ? GONE : VISIBLE);
        // Error and no-data reset the text on each switch, so setErrorMessage has to follow
        // setErrorType to take effect.
        if (type == NETWORK_ERROR) message.setText("加载失败，点击重试");
        else if (type == NODATA) message.setText("暂无数据");
        // Only error and no-data pass taps to the listener; while loading, taps are ignored.
        setClickable(type == NETWORK_ERROR || type == NODATA);
    }

    public void setErrorMessage(String text) {
        message.setText(text);
    }

    public boolean isLoading() {
        return errorType == NETWORK_LOADING;
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        layoutClickListener = listener;
    }
}
