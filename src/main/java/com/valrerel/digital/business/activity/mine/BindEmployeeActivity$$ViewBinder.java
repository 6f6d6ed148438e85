/*
 * Connects BindEmployeeActivity's fields to its layout views and routes bind-button clicks to
 * addBound. unbind clears the same fields so that the views are not held after teardown.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digital.business.R;

public class BindEmployeeActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.mine.BindEmployeeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                             final T target,
                             Object source) {

// Field injections.
        target.editText = finder.castView(finder.findRequiredView(
                source, R.id.member_id, "field 'editText'"), R.id.member_id,
                "field 'editText'");
        // One lookup serves both the field and the listener. findRequiredView throws if R.id.bind
        // is absent, and the message names both the field and the method.
        View view = finder.findRequiredView(
                source, R.id.bind, "field 'button' and method 'addBound'");
        target.button = finder.castView(view,
                R.id.bind, "field 'button'");
        // The debouncing listener drops a repeat click that arrives before it resets, so a double
        // tap sends only one bind request.
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {

                        target.addBound();
                    }
                });
    }

    @Override
    public void unbind(T target) {

        target.editText = null;
        target.button = null;

    }
}
