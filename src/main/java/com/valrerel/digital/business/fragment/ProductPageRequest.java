/*
 * Network request for a page of products that sends a HashMap built by the caller. BaseRequest
 * takes the method, url and listeners, and getParams returns the same map unchanged.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class ProductPageRequest extends BaseRequest {
    /**
     * Kept but never read inside this class.
     */
    final ProductListFragment fragment;
    final HashMap params;

    ProductPageRequest(ProductListFragment fragment,
                       int method,
                       String url,
                       Response.Listener listener,
                       Response.ErrorListener errorListener,
                       HashMap params) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws RequestException {
        // The raw HashMap is returned as the String-to-String map, so the caller must put only
        // strings in it.
        return params;
    }
}
