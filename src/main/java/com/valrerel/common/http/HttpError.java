package com.valrerel.common.http;

// A request that brought back no usable reply: no connection, a bad status or a failure on the way.
public class HttpError extends Exception {
    public HttpError(String message) {
        super(message);
    }

    public HttpError(String message, Throwable cause) {
        super(message, cause);
    }
}
