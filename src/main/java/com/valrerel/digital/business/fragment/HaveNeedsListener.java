/*
 * Calls MineFragment.haveNeeds for a debounced click; ButterKnife's base class discards repeat
 * clicks until it re-enables clicks, so rapid taps reach the fragment only once.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HaveNeedsListener
  extends DebouncingOnClickListener
{
  final MineFragment$$ViewBinder binder;
  final MineFragment fragment;
  
  HaveNeedsListener(MineFragment$$ViewBinder binder, MineFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.haveNeeds();
  }
}
