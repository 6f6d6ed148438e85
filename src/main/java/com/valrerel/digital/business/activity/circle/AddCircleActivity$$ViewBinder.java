/*
 * ButterKnife binder for the create-circle screen. bind finds the three text fields and the avatar
 * image by id, casts them and stores them in the activity. It also puts a debounced listener on
 * the submit button that calls newCircle. findRequiredView fails with an exception naming the
 * field or method when a view is absent from the layout.
 */
package com.valrerel.digital.business.activity.circle;

import android.view.View;

import com.valrerel.digital.business.R;

public class AddCircleActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.circle.AddCircleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    ((com.valrerel.digital.business.activity.circle.AddCircleActivity)target).circleName = finder.castView((View) finder.findRequiredView(source, R.id.edit_group_name, "field 'circleName'"), R.id.edit_group_name, "field 'circleName'");
    ((com.valrerel.digital.business.activity.circle.AddCircleActivity)target).circleIntroduction = finder.castView((View) finder.findRequiredView(source, R.id.edit_group_introduction, "field 'circleIntroduction'"), R.id.edit_group_introduction, "field 'circleIntroduction'");
    ((com.valrerel.digital.business.activity.circle.AddCircleActivity)target).circleTartget = finder.castView((View) finder.findRequiredView(source, R.id.edit_group_target, "field 'circleTartget'"), R.id.edit_group_target, "field 'circleTartget'");
    ((com.valrerel.digital.business.activity.circle.AddCircleActivity)target).userAvator = finder.castView((View) finder.findRequiredView(source, R.id.avator, "field 'userAvator'"), R.id.avator, "field 'userAvator'");
    // The submit button is looked up only to attach its listener, so unbind has no field to clear
    // for it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'newCircle'");
    view.setOnClickListener(new AddCircleClickListener(this, target));
  }

  /**
   * Only the four view fields are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    ((com.valrerel.digital.business.activity.circle.AddCircleActivity)target).circleName = null;
    ((com.valrerel.digital.business.activity.circle.AddCircleActivity)target).circleIntroduction = null;
    ((com.valrerel.digital.business.activity.circle.AddCircleActivity)target).circleTartget = null;
    ((com.valrerel.digital.business.activity.circle.AddCircleActivity)target).userAvator = null;
  }
}
