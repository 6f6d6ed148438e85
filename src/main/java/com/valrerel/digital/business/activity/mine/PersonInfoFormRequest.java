/*
 * A BaseRequest for the person-info screen that passes method, URL and listeners to its superclass
 * and answers getParams with the caller's map.
 */
package com.valrerel.digital.business.activity.mine;

import java.util.HashMap;
import java.util.Map;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

class PersonInfoFormRequest extends BaseRequest {

    final PersonInfoActivity activity;
    final HashMap params;

    PersonInfoFormRequest(PersonInfoActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params){
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // The caller's map is returned as is, not copied, so later edits are visible; the
        // unchecked raw map must hold only String entries to match Map<String, String>.
        return params;
    }
}
