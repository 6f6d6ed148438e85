/*
 * Reads an order id from the tapped view's tag and opens the fragment's finish dialog for it. The
 * tag must be a Long.
 */
package com.valrerel.digital.business.fragment;

import android.view.View;

class TradeConfirmClickListener implements View.OnClickListener {
    final TradeListFragment fragment;

    TradeConfirmClickListener(TradeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Long orderId = (Long) v.getTag();
        fragment.showFinishDialog(orderId);
    }
}
