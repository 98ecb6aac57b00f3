// Replacement for the locally modified okhttputils' exception.IllegalStateException: the backend
// answered with a code other than success.
package com.lzy.okhttputils.exception;

/** Carries the backend's "code" (as a String) and "msg" of a failed answer. */
public class IllegalStateException extends Exception {

    private final String code;
    private final String msg;

    public IllegalStateException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
