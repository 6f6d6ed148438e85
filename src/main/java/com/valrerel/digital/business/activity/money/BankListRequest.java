package com.valrerel.digital.business.activity.money;

import java.util.HashMap;
import java.util.Map;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

class BankListRequest extends BaseRequest {

    final BankListActivity activity;


    BankListRequest(BankListActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, HashMap params) {
        super(method,url,listener,errorListener);
        this.activity = activity;
        // The caller's map is kept, not copied, so changes made before the request reads its
        // params are sent too.
        this.params = params;
    }

    final HashMap params;



    /**
     * The raw map is returned as Map<String, String>, so every key and value put into params must be
     * a String.
     */
    @Override
    protected Map<String, String> getParams() throws RequestException {
        return params;
    }

}
