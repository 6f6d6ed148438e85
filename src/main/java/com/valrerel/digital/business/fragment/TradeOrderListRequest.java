/*
 * Network request for the trade order list that sends a HashMap built by the caller. BaseRequest
 * takes the method, url and listeners, and getParams returns the map unchanged.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class TradeOrderListRequest extends BaseRequest {
    /**
     * Kept but never read inside this class.
     */
    final TradeListFragment fragment;
    final HashMap params;

    TradeOrderListRequest(TradeListFragment fragment,
                          int method,
                          String url,
                          Response.Listener listener,
                          Response.ErrorListener errorListener,
                          HashMap params) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // Same instance built in loadOrders; only string keys and values belong in it.
        return params;
    }
}
