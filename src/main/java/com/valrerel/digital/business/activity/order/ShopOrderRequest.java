/*
 * Carries the claim-order form fields for BaseRequest. The constructor hands the method, path and
 * listeners to the superclass and keeps the map, which getParams returns unchanged as the
 * request's parameters.
 */
package com.valrerel.digital.business.activity.order;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class ShopOrderRequest extends BaseRequest {
  final OrderDetailActivity activity;
  final HashMap params;

  ShopOrderRequest(OrderDetailActivity activity, int method, String url, Response.Listener success, Response.ErrorListener failure, HashMap params) {
    super(method, url, success, failure);
    this.activity = activity;
    this.params = params;
  }

  @Override
  protected Map<String, String> getParams() throws RequestException {
    return params;
  }
}
