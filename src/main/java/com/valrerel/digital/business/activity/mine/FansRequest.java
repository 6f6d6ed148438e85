/*
 * Fans-list HTTP request whose form fields are exactly the parameter map the activity builds.
 * Sending and delivery of results to the listeners are left to the base request.
 */
package com.valrerel.digital.business.activity.mine;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response.ErrorListener;
import com.valrerel.common.http.Response.Listener;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

  class FansRequest extends BaseRequest {
    final HashMap params;
    final FansActivity activity;

    FansRequest(FansActivity act, int method, String url, Listener<String> listener, ErrorListener errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.activity = act;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // Hands back the constructor's map object itself, not a copy.
        return params;
    }
}
