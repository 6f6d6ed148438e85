/*
 * Sets OtherPlatfomActivity's list view from R.id.other_playfom_listview, throwing if that id is
 * missing, and clears it again in unbind.
 */
package com.valrerel.digital.business.activity.mine;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class OtherPlatfomActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.mine.OtherPlatfomActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                             final T target,
                             Object source) {

// Field injections.
        target.otherlistView = finder.castView(finder.findRequiredView(
                source, R.id.other_playfom_listview, "field 'otherlistView'"), R.id.other_playfom_listview,
                "field 'otherlistView'");
    }

    @Override
    public void unbind(T target) {

        // After unbind the field is null, so list updates must not run past this point.
        target.otherlistView = null;

    }
}
