/*
 * Passes a click on the bound view to MineFragment.bindBank. The binder and fragment come from
 * MineFragment$$ViewBinder, and only the fragment is used.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineBindBankClickListener extends DebouncingOnClickListener {
  final MineFragment$$ViewBinder binder;
  final MineFragment fragment;

  MineBindBankClickListener(MineFragment$$ViewBinder binder, MineFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.bindBank();
  }
}
