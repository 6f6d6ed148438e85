/*
 * Click handler that the MainActivity view binder attaches to a tab. The debouncing base drops
 * rapid repeat clicks, and each accepted click calls onClickMine().
 */
package com.valrerel.digital.business.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainTabMineListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;

  MainTabMineListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.onClickMine();
  }
}
