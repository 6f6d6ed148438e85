/*
 * Connects ProductFragment's pager and tab layout to its fields. Clicks on the add-product and
 * categoty views go to listener objects that receive both this binder and the target. unbind nulls
 * only the two fields; the click listeners set in bind stay on their views.
 */
package com.valrerel.digital.business.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.trade_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.trade_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        // The "method" text names the click handler in the error raised if this view is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.add_product, "method 'addProduct'");
        view.setOnClickListener(new ProductAddClickListener(this, target));
        view = finder.findRequiredView(source, R.id.categoty, "method 'category'");
        view.setOnClickListener(new ProductCategoryClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.viewPager = null;
        target.tabLayout = null;
    }
}
