/*
 * A BaseRequest for the other-platform screen whose parameters are exactly the map given to the
 * constructor; everything else is handled by the superclass.
 */
package com.valrerel.digital.business.activity.mine;

import java.util.HashMap;
import java.util.Map;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

class OtherPlatformFormRequest extends BaseRequest {

    final OtherPlatfomActivity activity;
    final HashMap params;

    OtherPlatformFormRequest(OtherPlatfomActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params){
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // Hands back the stored map itself rather than a copy, so later changes by the caller are
        // seen here; it must contain only String keys and values for the declared return type to
        // hold.
        return params;
    }
}
