/*
 * Leaves the support ViewPager's behaviour unchanged; both constructors only pass their arguments
 * on, so it can be built from code or from an XML layout.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

// The support ViewPager under the library's name.
public class ViewPager extends android.support.v4.view.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
