/*
 * Request that posts the add-category form built by AddProductActivity.addCategory; the reply
 * reaches the activity through the listeners given to the constructor.
 */
package com.valrerel.digital.business.activity.product;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class AddCategoryRequest extends BaseRequest {
  final AddProductActivity activity;
  final HashMap params;

  AddCategoryRequest(AddProductActivity activity, int method, String url, Response.Listener listener,
      Response.ErrorListener errorListener, HashMap params) {
    super(method, url, listener, errorListener);
    this.activity = activity;
    this.params = params;
  }

  @Override
  protected Map<String, String> getParams() throws RequestException {
    // The stored map itself is returned, not a copy, so anything put into it before the request is
    // sent is sent too.
    return params;
  }
}
