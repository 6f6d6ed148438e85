/*
 * Carries a caller-built parameter map into the shared HTTP request base class, handing method,
 * URL and both listeners to the superclass and serving the stored map whenever form parameters are
 * requested.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class MineRequest
  extends BaseRequest
{
  final MineFragment fragment;
  final HashMap params;
  
  MineRequest(MineFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params)
  {
    super(method, url, listener, errorListener);
    this.fragment = fragment;
    this.params = params;
  }
  
  /**
   * Returns the map given to the constructor as is, so its keys and values must already be
   * strings; the raw HashMap is not checked against Map<String, String>.
   */
  @Override
  protected Map<String, String> getParams()
    throws RequestException
  {
    return this.params;
  }
}
