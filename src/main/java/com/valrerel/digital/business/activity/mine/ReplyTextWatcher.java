package com.valrerel.digital.business.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the input layout's error while the feedback field is empty and clears it once text is
 * typed.
 */
class ReplyTextWatcher implements TextWatcher {
    final ReplyActivity activity;

    ReplyTextWatcher(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.inputLayout.setError("请输入您的意见");
        } else {
            activity.inputLayout.setErrorEnabled(false);
        }
    }
}
