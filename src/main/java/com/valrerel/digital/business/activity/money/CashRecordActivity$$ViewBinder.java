/*
 * Assigns CashRecordActivity's list, empty layout, pull-to-refresh and title views from the given
 * source and clears all four fields on unbind.
 */
package com.valrerel.digital.business.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class CashRecordActivity$$ViewBinder<T extends CashRecordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
        target.pullToRefreshView = finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefreshView'"), R.id.pull_to_refresh, "field 'pullToRefreshView'");
        // As with the other views, a missing title_view id makes findRequiredView fail with the
        // quoted field description, and castView casts the view to TextView.
        target.textView = finder.castView((View) finder.findRequiredView(source, R.id.title_view, "field 'textView'"), R.id.title_view, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity keeps no references to the four views.
        target.listView = null;
        target.emptyLayout = null;
        target.pullToRefreshView = null;
        target.textView = null;
    }
}
