/*
 * Opens OrderDetailActivity for a tapped order. The Order stored in the view's tag is passed under
 * the "order" extra.
 */
package com.valrerel.digital.business.fragment;

import android.content.Intent;
import android.view.View;

import com.valrerel.digital.business.activity.order.OrderDetailActivity;
import com.valrerel.digital.business.model.Order;

class OrderItemClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the view's tag to hold an Order; any other tag throws.
        Order order = (Order) v.getTag();

        fragment.intent = new Intent(fragment.context, OrderDetailActivity.class);
        fragment.intent.putExtra("order", order);
        fragment.startActivity(fragment.intent);
    }
}
