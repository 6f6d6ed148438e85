/*
 * Builds the URL or the body from getParams depending on the method, sends it through the request
 * queue, and hands the reply text back unchanged. Subclasses only override getParams; entries are
 * encoded in the map's iteration order.
 */
package com.valrerel.common.http.request;

import com.valrerel.common.http.Request;
import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

// A form request answered with text: method 1 posts the params url-encoded, 0 puts them in the query.
public class BaseRequest extends Request<String> {

    public BaseRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Subclasses override to supply params; null means none, giving an unchanged URL or an empty
     * body.
     */
    protected Map<String, String> getParams() throws RequestException {
        return null;
    }

    @Override
    protected String getRequestPath() throws RequestException {
        // A POST keeps the params out of the URL; getBody sends them instead.
        if (getMethod() == 1) return getUrl();
        String query = encode(getParams());
        if (query.isEmpty()) return getUrl();
        // Joins onto an existing query, e.g. list?type=1 with page=2 gives list?type=1&page=2.
        return getUrl() + (getUrl().contains("?") ? "&" : "?") + query;
    }

    @Override
    protected byte[] getBody() throws RequestException {
        if (getMethod() != 1) return null;
        try {
            return encode(getParams()).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RequestException(e.toString());
        }
    }

    @Override
    protected String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected String parseResponse(String text) {
        return text;
    }

    // callers hand over raw maps, so values are written with String.valueOf; null values are left out
    private static String encode(Map<?, ?> params) throws RequestException {
        StringBuilder sb = new StringBuilder();
        if (params == null) return "";
        try {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getValue() == null) continue;
                // Separator goes before every pair but the first, so skipped null values leave no
                // stray &.
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RequestException(e.toString());
        }
        return sb.toString();
    }
}
