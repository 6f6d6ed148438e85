/*
 * Connects UpdatePwdActivity's three password fields to their layout views and sets the back
 * view's click listener to UpdatePwdBackClickListener, which is built with this binder and the
 * target. bind throws if a required view is missing from the layout. unbind nulls the three fields
 * but leaves the listener on the back view.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.oldEditText = finder.castView((View) finder.findRequiredView(source, R.id.original_pwd, "field 'oldEditText'"), R.id.original_pwd, "field 'oldEditText'");
    target.newPwd = finder.castView((View) finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'"), R.id.new_pwd, "field 'newPwd'");
    target.confirmPwd = finder.castView((View) finder.findRequiredView(source, R.id.new_pwd_confirm, "field 'confirmPwd'"), R.id.new_pwd_confirm, "field 'confirmPwd'");
    View view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new UpdatePwdBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.oldEditText = null;
    target.newPwd = null;
    target.confirmPwd = null;
  }
}
