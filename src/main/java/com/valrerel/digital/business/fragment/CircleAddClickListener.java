/*
 * Passes a click on the bound view to CircleFragment.addCircle. ButterKnife's debouncing base
 * class drops a rapid repeat tap before doClick runs.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CircleAddClickListener extends DebouncingOnClickListener {
  /**
   * Kept but never read; doClick uses only the fragment.
   */
  final CircleFragment$$ViewBinder binder;
  final CircleFragment fragment;

  CircleAddClickListener(CircleFragment$$ViewBinder binder, CircleFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.addCircle();
  }
}
