/*
 * Debounced click handler that forwards a tap to the invite-friends activity's rightBtnClick. The
 * binder it receives is kept in a field and not otherwise used.
 */
package com.valrerel.digital.business.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteFriendsClickListener extends DebouncingOnClickListener {
  final InviteFriendsActivity$$ViewBinder binder;
  final InviteFriendsActivity activity;

  InviteFriendsClickListener(InviteFriendsActivity$$ViewBinder binder, InviteFriendsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.rightBtnClick();
  }
}
