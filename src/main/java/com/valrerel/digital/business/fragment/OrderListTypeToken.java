/*
 * Captures the generic type ResultDO<List<Order>> so Gson can parse an order-list response into
 * it. The fragment field is unused.
 */
package com.valrerel.digital.business.fragment;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Order;

import java.util.List;

class OrderListTypeToken extends TypeToken<ResultDO<List<Order>>> {
    final OrderListFragment fragment;

    OrderListTypeToken(OrderListFragment fragment) {
        this.fragment = fragment;
    }
}
