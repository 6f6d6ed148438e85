/*
 * Wraps a caller-built parameter map in a request so that the networking base class sends those
 * fields. The activity reference is kept alongside the map.
 */
package com.valrerel.digital.business.activity.circle;

import com.valrerel.common.http.Response;
import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class CircleDetailRequest extends BaseRequest {

    final CircleDetailActivity activity;
    final HashMap params;

    CircleDetailRequest(CircleDetailActivity activity, int method, String url,
                        Response.Listener<String> listener, Response.ErrorListener errorListener,
                        HashMap params) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    /**
     * Returns the stored map itself, not a copy, so all its keys and values must be Strings. Later
     * changes to the map show up in the parameters.
     */
    @Override
    protected Map<String, String> getParams() throws RequestException {
        return params;
    }
}
