/*
 * Routes a click to MineFragment.bindEmployee through ButterKnife's DebouncingOnClickListener,
 * which ignores repeat clicks until it re-enables clicks, so quick double taps trigger the action
 * once.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindEmployeeListener
  extends DebouncingOnClickListener
{
  final MineFragment$$ViewBinder binder;
  final MineFragment fragment;
  
  BindEmployeeListener(MineFragment$$ViewBinder binder, MineFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.bindEmployee();
  }
}
