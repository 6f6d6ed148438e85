/*
 * Request-queue filter that answers false for every request, so any queue operation that selects
 * requests with it selects none.
 */
package com.valrerel.digital.business.activity;

import com.valrerel.common.http.Request;
import com.valrerel.common.http.RequestQueue;

class MainRequestFilter implements RequestQueue.RequestFilter {
  final MainActivity activity;

  MainRequestFilter(MainActivity activity) {
    this.activity = activity;
  }

  // matches no request
  @Override public boolean apply(Request<?> request) {
    return false;
  }
}
