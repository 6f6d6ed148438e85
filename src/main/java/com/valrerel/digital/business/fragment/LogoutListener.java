/*
 * Calls MineFragment.logout on a debounced click; the ButterKnife base class blocks further clicks
 * until it re-enables clicks, so a double tap logs out once.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogoutListener
  extends DebouncingOnClickListener
{
  final MineFragment$$ViewBinder binder;
  final MineFragment fragment;
  
  LogoutListener(MineFragment$$ViewBinder binder, MineFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.logout();
  }
}
