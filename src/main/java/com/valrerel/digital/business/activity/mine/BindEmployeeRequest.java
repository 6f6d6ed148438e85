/*
 * HTTP request for the bind-employee screen. Its form fields are the parameter map the caller
 * builds, and the base request sends it and reports results to the given listeners.
 */
package com.valrerel.digital.business.activity.mine;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response.ErrorListener;
import com.valrerel.common.http.Response.Listener;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class BindEmployeeRequest extends BaseRequest {
    final HashMap params;
    final BindEmployeeActivity activity;

    BindEmployeeRequest(BindEmployeeActivity act, int method, String url, Listener<String> listener, ErrorListener errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.activity = act;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // Returns the same map object the constructor received, not a copy, so the fields sent are
        // whatever that map holds when they are read.
        return params;
    }
}
