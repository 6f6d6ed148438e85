/*
 * Wires EmptyActivity's confirm button: bind finds the required sure_btn view and attaches a click
 * listener built from this binder and the target. unbind has nothing to clear because no fields
 * are bound.
 */
package com.valrerel.digital.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class EmptyActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.EmptyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'choose'");
    view.setOnClickListener(new com.valrerel.digital.business.activity.EmptyChooseClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
