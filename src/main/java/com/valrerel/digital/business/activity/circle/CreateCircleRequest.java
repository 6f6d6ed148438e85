/*
 * HTTP request for creating a circle. It passes its method, URL and listeners to the base request,
 * and getParams answers with the map the create-circle screen built, so those entries are sent as
 * the request's parameters.
 */
package com.valrerel.digital.business.activity.circle;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class CreateCircleRequest extends BaseRequest {
  final AddCircleActivity activity;
  final HashMap params;

  CreateCircleRequest(AddCircleActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
    super(method, url, listener, errorListener );
    this.activity = activity;
    this.params = params;
  }

  @Override protected Map<String, String> getParams() throws RequestException {
      return params;
  }
}
