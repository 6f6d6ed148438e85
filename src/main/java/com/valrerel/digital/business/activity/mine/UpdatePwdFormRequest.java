/*
 * A BaseRequest for the password screen that passes method, URL and listeners to its superclass
 * and returns the caller's map from getParams.
 */
package com.valrerel.digital.business.activity.mine;

import java.util.HashMap;
import java.util.Map;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

class UpdatePwdFormRequest extends BaseRequest {

    final UpdatePwdActivity activity;
    final HashMap params;

    UpdatePwdFormRequest(UpdatePwdActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params){
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // The map is returned without copying, so later changes by the caller are visible; its
        // entries must be Strings to match the declared type.
        return params;
    }
}
