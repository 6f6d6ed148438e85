/*
 * Fills the five view fields of a CircleAdapter.ViewHolder from a row view and clears them again.
 * ButterKnife.bind in the holder's constructor is what reaches bind here, which looks up each id
 * in the source view and casts it to the field's type.
 */
package com.valrerel.digital.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class CircleAdapter$ViewHolder$$ViewBinder<T extends CircleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id or a view of the wrong type fails at once, with the
   * quoted field name in the message; note that circle_des fills the field content.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'circleName'");
    target.circleName = finder.castView(view, R.id.circle_name, "field 'circleName'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.circle_des, "field 'content'");
    target.content = finder.castView(view, R.id.circle_des, "field 'content'");
  }

  /**
   * Nulls every field set by bind so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.circleName = null;
    target.time = null;
    target.content = null;
  }
}
