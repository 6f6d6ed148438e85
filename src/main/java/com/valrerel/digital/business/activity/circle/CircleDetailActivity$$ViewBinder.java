/*
 * ButterKnife binder for the circle detail screen. bind finds the list view and the title view by
 * id and stores them in the activity, and unbind sets both back to null. Looking up either view
 * fails with an exception naming the field if it is missing.
 */
package com.valrerel.digital.business.activity.circle;

import android.view.View;

import com.valrerel.digital.business.R;

public class CircleDetailActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.circle.CircleDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    ((com.valrerel.digital.business.activity.circle.CircleDetailActivity)target).listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    ((com.valrerel.digital.business.activity.circle.CircleDetailActivity)target).titleView = finder.castView((View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'"), R.id.title_view, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    ((com.valrerel.digital.business.activity.circle.CircleDetailActivity)target).listView = null;
    ((com.valrerel.digital.business.activity.circle.CircleDetailActivity)target).titleView = null;
  }
}
