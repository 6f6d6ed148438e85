/*
 * Form request for the cash-out call whose parameters are not stored in the request but read from
 * the activity's requestParams whenever BaseRequest asks for them.
 */
package com.valrerel.digital.business.activity.money;

import java.util.Map;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

class MakeCashRequest extends BaseRequest {

    final MakeCashActivity activity;


    MakeCashRequest(MakeCashActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }



    @Override
    protected Map<String, String> getParams() throws RequestException {
        // Read at send time, so the activity must fill requestParams before the request goes out;
        // whatever the field holds then is returned as is.
        return activity.requestParams;
    }

}
