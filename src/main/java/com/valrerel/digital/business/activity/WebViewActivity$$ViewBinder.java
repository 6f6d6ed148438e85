/*
 * ButterKnife binder for the web view screen. bind finds the progress bar and the web view in the
 * source and stores them in the activity's fields, and unbind clears them.
 */
package com.valrerel.digital.business.activity;

import android.view.View;

import com.valrerel.digital.business.R;

public class WebViewActivity$$ViewBinder<T extends com.valrerel.digital.business.activity.WebViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    ((com.valrerel.digital.business.activity.WebViewActivity)target).mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    ((com.valrerel.digital.business.activity.WebViewActivity)target).mWebView = finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
  }

  /**
   * Once these fields are null, the progress client's null check makes later progress callbacks do
   * nothing.
   */
  @Override public void unbind(T target) {
    ((com.valrerel.digital.business.activity.WebViewActivity)target).mProgressBar = null;
    ((com.valrerel.digital.business.activity.WebViewActivity)target).mWebView = null;
  }
}
