/*
 * Assigns FansActivity's list, empty-state layout, pull-to-refresh view and search box from the
 * layout, and throws if any required id is absent. This must run before FansActivity touches these
 * fields, and onCreate calls it right after setContentView.
 */
package com.valrerel.digital.business.activity.mine;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class FansActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.mine.FansActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                             final T target,
                             Object source) {

// Field injections.
        target.listView = finder.castView(finder.findRequiredView(
                source, R.id.list_view, "field 'listView'"), R.id.list_view,
                "field 'listView'");
        target.emptyLayout = finder.castView(finder.findRequiredView(
                source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout,
                "field 'emptyLayout'");
        target.pullToRefreshView = finder.castView(finder.findRequiredView(
                source, R.id.pull_to_refresh, "field 'pullToRefreshView'"), R.id.pull_to_refresh,
                "field 'pullToRefreshView'");
        target.fansEdit = finder.castView(finder.findRequiredView(
                source, R.id.query, "field 'fansEdit'"), R.id.query,
                "field 'fansEdit'");
    }

    @Override
    public void unbind(T target) {

        // Nulling the fields drops the activity's references to its views. Using them after this
        // throws a NullPointerException.
        target.listView = null;
        target.emptyLayout = null;
        target.pullToRefreshView = null;
        target.fansEdit = null;

    }
}
