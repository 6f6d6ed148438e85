/*
 * Carries a reply's status code, message and typed payload; callers test isOk before reading the
 * result.
 */
package com.valrerel.common.model;

// The server's reply envelope: code 0 is success, message explains anything else.
public class ResultDO<T> {
    private int code;
    private String message;
    private T result;

    public boolean isOk() {
        // Any nonzero code, negative ones included, is a failure; an unset code reads as ok.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
