/*
 * Binds the version label to its field and routes clicks on check_version to
 * SettingCheckVersionClickListener, which is given this binder and the target. unbind clears only
 * the label field.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.currentVersion = finder.castView((View) finder.findRequiredView(source, R.id.version, "field 'currentVersion'"), R.id.version, "field 'currentVersion'");
    View view = finder.findRequiredView(source, R.id.check_version, "method 'checkVersion'");
    view.setOnClickListener(new SettingCheckVersionClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.currentVersion = null;
  }
}
