/*
 * Connects TradeFragment's pager and tab layout to its fields with required lookups. Each lookup
 * fails and names the field when an id is missing or the view has the wrong type. unbind nulls
 * both fields again.
 */
package com.valrerel.digital.business.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class TradeFragment$$ViewBinder<T extends TradeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.trade_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.trade_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    }

    @Override public void unbind(T target) {
        target.viewPager = null;
        target.tabLayout = null;
    }
}
