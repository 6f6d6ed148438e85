/*
 * HTTP request for the invite-friends screen. It carries a caller-built parameter map as its form
 * fields, and the base request sends it and hands results to the listeners.
 */
package com.valrerel.digital.business.activity.mine;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response.ErrorListener;
import com.valrerel.common.http.Response.Listener;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

 class InviteFriendsRequest extends BaseRequest {
    final HashMap params;
    final InviteFriendsActivity activity;

    InviteFriendsRequest(InviteFriendsActivity act, int method, String url, Listener<String> listener, ErrorListener errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.activity = act;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // Returns the map object given to the constructor unchanged, not a copy.
        return params;
    }
}
