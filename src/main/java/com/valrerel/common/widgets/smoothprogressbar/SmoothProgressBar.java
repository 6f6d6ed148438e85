/*
 * Both constructors end in ProgressBar with the platform's horizontal style attribute, so the bar
 * draws horizontally even when it is built from code with no attributes.
 */
package com.valrerel.common.widgets.smoothprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

// A horizontal progress bar (0 to 100).
public class SmoothProgressBar extends ProgressBar {
    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
