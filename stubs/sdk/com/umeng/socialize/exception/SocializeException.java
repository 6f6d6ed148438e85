// Stand-in for the Umeng social share SDK: the error an authorisation ends with.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

    public SocializeException(String message) {
        super(message);
    }
}
