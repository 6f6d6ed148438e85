package com.valrerel.common.http;

// Callbacks of a request; url is the path the caller gave the request.
public final class Response {
    private Response() {
    }

    public interface Listener<T> {
        void onResponse(String url, T response);
    }

    public interface ErrorListener {
        void onErrorResponse(String url, HttpError error);
    }
}
