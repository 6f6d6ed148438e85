/*
 * Looks up the list, empty layout and pull-to-refresh views of BankListActivity in the given
 * source and assigns them to the activity's fields, then clears those fields again on unbind.
 */
package com.valrerel.digital.business.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description in its message if the id is
        // absent from the layout; castView then casts the view to the field's type.
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
        target.pullToRefreshView = finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefreshView'"), R.id.pull_to_refresh, "field 'pullToRefreshView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references means the activity no longer holds the views after unbind.
        target.listView = null;
        target.emptyLayout = null;
        target.pullToRefreshView = null;
    }
}
