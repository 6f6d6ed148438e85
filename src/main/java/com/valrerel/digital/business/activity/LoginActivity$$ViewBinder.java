/*
 * Connects LoginActivity to its layout. bind looks up the account field, the password field and
 * the login button by id, failing if any is missing, and attaches a click listener for login.
 * unbind nulls the two fields so the activity drops its view references.
 */
package com.valrerel.digital.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class LoginActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'userPwd'");
    target.userPwd = finder.castView(view, R.id.user_pwd, "field 'userPwd'");
    view = finder.findRequiredView(source, R.id.login, "method 'login'");
    view.setOnClickListener(new com.valrerel.digital.business.activity.LoginClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.userAccount = null;
    target.userPwd = null;
  }
}
