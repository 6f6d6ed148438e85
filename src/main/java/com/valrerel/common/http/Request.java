package com.valrerel.common.http;

// One call to the server: where it goes, what it sends, who hears back and whether it was cancelled.
public abstract class Request<T> {
    private final int method;
    private final String url;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;
    private Object tag;
    private volatile boolean canceled;

    protected Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
        // by default a request belongs to whoever listens to it, so cancelAll(listener) drops it
        this.tag = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    // the path actually requested, relative to the server address
    protected String getRequestPath() throws RequestException {
        return url;
    }

    // null sends no body
    protected byte[] getBody() throws RequestException {
        return null;
    }

    protected String getBodyContentType() {
        return null;
    }

    protected abstract T parseResponse(String text);

    void deliverResponse(T response) {
        if (listener != null) listener.onResponse(url, response);
    }

    void deliverError(HttpError error) {
        if (errorListener != null) errorListener.onErrorResponse(url, error);
    }
}
