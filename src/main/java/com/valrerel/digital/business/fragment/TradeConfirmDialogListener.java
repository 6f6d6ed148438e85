package com.valrerel.digital.business.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Positive-button handler of the finish dialog. It reads the code typed into the dialog's EditText
 * and passes it, with the order id, to finishOrder.
 */
class TradeConfirmDialogListener implements DialogInterface.OnClickListener {
    final TradeListFragment fragment;
    final EditText text;
    final Long orderId;

    TradeConfirmDialogListener(TradeListFragment fragment, EditText text, Long orderId) {
        this.fragment = fragment;
        this.text = text;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read at click time, not when the dialog is built, so it holds what the user typed.
        String code = text.getText().toString();
        fragment.finishOrder(orderId, code);
    }
}
