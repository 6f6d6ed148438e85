/*
 * Network request for the order list that sends a parameter map built by the caller. BaseRequest
 * takes the method, url and listeners, and getParams returns the map as given.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.Map;

class OrderListRequest extends BaseRequest {
    /**
     * Kept but never read inside this class.
     */
    final OrderListFragment fragment;
    final Map params;

    OrderListRequest(OrderListFragment fragment,
                     int method,
                     String url,
                     Response.Listener listener,
                     Response.ErrorListener errorListener,
                     Map params) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // Same map instance the constructor received.
        return params;
    }
}
