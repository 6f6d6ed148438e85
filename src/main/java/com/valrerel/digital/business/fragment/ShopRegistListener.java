/*
 * Forwards a debounced click to MineFragment.shopRegist; ButterKnife's base class drops repeat
 * clicks until it re-enables clicks, so one burst of taps calls it once.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopRegistListener
  extends DebouncingOnClickListener
{
  final MineFragment$$ViewBinder binder;
  final MineFragment fragment;
  
  ShopRegistListener(MineFragment$$ViewBinder binder, MineFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.shopRegist();
  }
}
