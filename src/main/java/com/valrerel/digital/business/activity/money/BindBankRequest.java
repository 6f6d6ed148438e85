package com.valrerel.digital.business.activity.money;

import java.util.HashMap;
import java.util.Map;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

class BindBankRequest extends BaseRequest {

    final BindBankActivity activity;


    BindBankRequest(BindBankActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, HashMap params) {
        super(method,url,listener,errorListener);
        this.activity = activity;
        // The caller's map is kept, not copied, and later changes reach the request.
        this.params = params;
    }

    final HashMap params;

    /**
     * The raw map is returned as Map<String, String>, so params must hold only String keys and
     * values.
     */
    @Override
    protected Map<String, String> getParams() throws RequestException {
        return params;
    }
}
