/*
 * Network request for the circle list that sends a parameter map built by the caller. BaseRequest
 * takes the method, url and listeners, and getParams hands the map back unchanged.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.Map;

class CircleRequest extends BaseRequest {
    /**
     * Kept but never read inside this class.
     */
    final CircleFragment fragment;
    final Map params;

    CircleRequest(CircleFragment fragment,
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
        // Returns the same map given to the constructor, so a later change to it would show up
        // here.
        return params;
    }
}
