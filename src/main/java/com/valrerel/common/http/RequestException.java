package com.valrerel.common.http;

// Thrown while a request builds what it sends.
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
