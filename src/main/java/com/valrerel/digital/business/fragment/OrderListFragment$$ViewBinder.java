/*
 * Connects OrderListFragment's pull-to-refresh view, empty layout and recycler view to the
 * fragment's fields, and releases them again. bind looks up each id under source with a required
 * lookup and then casts the view to the field's type. The quoted text names the field in the error
 * raised when an id is missing or the view has the wrong type. unbind nulls the same three fields.
 */
package com.valrerel.digital.business.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefreshView'");
        target.pullToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefreshView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.pullToRefreshView = null;
        target.emptyLayout = null;
        target.recyclerView = null;
    }
}
