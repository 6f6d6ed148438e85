/*
 * Binds MainActivity to its layout: the pager field, one click listener per tab, and the tabViews
 * array. Each tab view is looked up twice, once to attach its listener and once to fill the array,
 * and a missing id fails the bind. unbind clears the pager and array fields.
 */
package com.valrerel.digital.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class MainActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_view_pager, "field 'viewPager'");
    // Each listener is built with this binder and the target activity.
    view = finder.findRequiredView(source, R.id.tab_main, "method 'onClickMain'");
    view.setOnClickListener(new com.valrerel.digital.business.activity.MainTabMainListener(this, target));
    view = finder.findRequiredView(source, R.id.tab_near, "method 'onClickNear'");
    view.setOnClickListener(new com.valrerel.digital.business.activity.MainTabNearListener(this, target));
    view = finder.findRequiredView(source, R.id.tab_circle, "method 'onClickCircle'");
    view.setOnClickListener(new com.valrerel.digital.business.activity.MainTabCircleListener(this, target));
    view = finder.findRequiredView(source, R.id.tab_person, "method 'onClickPerson'");
    view.setOnClickListener(new com.valrerel.digital.business.activity.MainTabPersonListener(this, target));
    view = finder.findRequiredView(source, R.id.tab_mine, "method 'onClickMine'");
    view.setOnClickListener(new com.valrerel.digital.business.activity.MainTabMineListener(this, target));
    // Array order is main, near, circle, person, mine, the same order as page indices 0 to 4 in
    // the tab click methods, so tabViews[0] is the main tab.
    target.tabViews = ButterKnife.Finder.arrayOf(
        finder.findRequiredView(source, R.id.tab_main, "field 'tabViews'"),
        finder.findRequiredView(source, R.id.tab_near, "field 'tabViews'"),
        finder.findRequiredView(source, R.id.tab_circle, "field 'tabViews'"),
        finder.findRequiredView(source, R.id.tab_person, "field 'tabViews'"),
        finder.findRequiredView(source, R.id.tab_mine, "field 'tabViews'"));
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabViews = null;
  }
}
