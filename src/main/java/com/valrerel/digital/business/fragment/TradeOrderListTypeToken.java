/*
 * Captures the generic type ResultDO<List<Order>> so Gson can parse the trade order list response
 * into it. The fragment field is unused.
 */
package com.valrerel.digital.business.fragment;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Order;

import java.util.List;

class TradeOrderListTypeToken extends TypeToken<ResultDO<List<Order>>> {
    final TradeListFragment fragment;

    TradeOrderListTypeToken(TradeListFragment fragment) {
        this.fragment = fragment;
    }
}
