/*
 * Binds TradeListFragment's three @Bind views from the inflated layout and clears them again. bind
 * looks up each id with findRequiredView, which fails when the view is missing, and casts it into
 * the field. unbind sets the same fields to null so the fragment keeps no views afterward.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;

public class TradeListFragment$$ViewBinder<T extends TradeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefreshView'");
  }

  /**
   * Must match bind: every field set there is set to null here.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyLayout = null;
    target.pullToRefreshView = null;
  }
}
