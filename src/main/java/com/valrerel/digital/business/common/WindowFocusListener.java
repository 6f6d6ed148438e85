/*
 * Dismisses a ConfirmWindow as soon as the view it listens on loses focus; gaining focus does
 * nothing.
 */
package com.valrerel.digital.business.common;

import android.view.View;

class WindowFocusListener implements View.OnFocusChangeListener {

    final ConfirmWindow window;

    WindowFocusListener(ConfirmWindow window) {
        this.window = window;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            window.dismiss();
        }
    }
}
