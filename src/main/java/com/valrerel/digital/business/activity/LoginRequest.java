/*
 * HTTP request for the login screen that carries a ready-made parameter map. The base request
 * sends it with the given method and URL and reports the outcome to the two listeners.
 */
package com.valrerel.digital.business.activity;

import com.valrerel.common.http.Response;
import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends BaseRequest {
  final LoginActivity activity;
  final HashMap params;

  LoginRequest(LoginActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params) {
    super(method, url, listener, errorListener );
    this.activity = activity;
    this.params = params;
  }

  /**
   * Hands back the caller's map itself, so its entries become the request's parameters.
   */
  @Override protected Map<String, String> getParams() throws RequestException {
      return params;
  }
}
