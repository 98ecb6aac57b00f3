// Replacement for the locally modified okhttputils' exception.NoNetworkException: no network was
// connected when the request was made.
package com.lzy.okhttputils.exception;

/** Reported instead of sending a request while the device has no connected network. */
public class NoNetworkException extends Exception {

    public NoNetworkException(String message) {
        super(message);
    }
}
