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
  
  SaveTokenRequest(PushReceiver paramPushReceiver, int paramInt, String paramString, Response.Listener paramListener, Response.ErrorListener paramErrorListener, HashMap paramHashMap)
  {
    super(paramInt, paramString, paramListener, paramErrorListener);
    this.receiver = paramPushReceiver;
    this.params = paramHashMap;
  }
  
  @Override
  protected Map<String, String> getParams()
    throws RequestException
  {
    // Returns the map built in PushReceiver unchanged as the form parameters: userId, token,
    // uutype and type.
    return this.params;
  }
}
