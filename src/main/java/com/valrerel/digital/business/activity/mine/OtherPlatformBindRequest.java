/*
 * A BaseRequest whose getParams supplies the map handed in at construction, while the method, URL
 * and both listeners go straight to the superclass.
 */
package com.valrerel.digital.business.activity.mine;

import java.util.HashMap;
import java.util.Map;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

class OtherPlatformBindRequest extends BaseRequest {

    final OtherPlatfomActivity activity;
    final HashMap params;

    OtherPlatformBindRequest(OtherPlatfomActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params){
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // Returns the same map object, not a copy, so later changes to the caller's map show up
        // here; the raw map must hold only String keys and values to match the declared type.
        return params;
    }
}
