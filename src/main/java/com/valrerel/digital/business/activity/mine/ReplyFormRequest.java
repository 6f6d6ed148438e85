/*
 * A BaseRequest for the reply screen that hands method, URL and listeners to its superclass and
 * supplies the caller's map as its parameters.
 */
package com.valrerel.digital.business.activity.mine;

import java.util.HashMap;
import java.util.Map;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

class ReplyFormRequest extends BaseRequest {

    final ReplyActivity activity;
    final HashMap params;

    ReplyFormRequest(ReplyActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params){
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // The stored map is returned without copying, so later changes by the caller are visible;
        // only String keys and values fit the declared type.
        return params;
    }
}
