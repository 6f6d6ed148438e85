/*
 * Request that sends a prebuilt parameter map to the server, passing method, URL and listeners to
 * the shared request base class and keeping the receiver that created it.
 */
package com.valrerel.digital.business.receive;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class SaveTokenRequest
  extends BaseRequest
{
  final PushReceiver receiver;
  final HashMap params;
  
  SaveTokenRequest(PushReceiver receiver, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, HashMap params)
  {
    super(method, url, listener, errorListener);
    this.receiver = receiver;
    this.params = params;
  }
  
  /**
   * Returns the constructor's map itself; its entries are expected to be strings, as the raw
   * HashMap is not type-checked.
   */
  @Override
  protected Map<String, String> getParams()
    throws RequestException
  {
    return this.params;
  }
}
