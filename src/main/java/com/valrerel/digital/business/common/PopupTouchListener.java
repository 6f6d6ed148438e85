/*
 * Dismisses the share popup when a touch is released above its share panel, comparing the touch's
 * y with the panel's top inside the content view; every touch is consumed.
 */
package com.valrerel.digital.business.common;

import android.view.MotionEvent;
import android.view.View;

import com.valrerel.digital.business.R;

class PopupTouchListener implements View.OnTouchListener {

    final ShareManager.SharePopup popup;
    final ShareManager manager;

    PopupTouchListener(ShareManager.SharePopup popup, ShareManager manager) {
        this.popup = popup;
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popup.contentView.findViewById(R.id.share_window).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP && y < height) popup.dismiss();
        return true;
    }
}
