// Replacement for the locally modified okhttputils' exception.OkGoException: the server answered
// with an HTTP error status.
package com.lzy.okhttputils.exception;

/** Thrown for a response whose HTTP status is not 2xx (a service error). */
public class OkGoException extends Exception {

    public OkGoException(String message) {
        super(message);
    }
}
