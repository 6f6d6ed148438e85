/*
 * The refresh gesture and the spinner come entirely from SwipeRefreshLayout; this class only adds
 * constructors and a nested listener type.
 */
package com.valrerel.common.widgets.phoenix;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

// Pull to refresh, handed on to the support SwipeRefreshLayout.
public class PullToRefreshView extends SwipeRefreshLayout {

    /**
     * It adds no methods, so any implementation can be passed straight to setOnRefreshListener.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
