// Replacement for okhttputils' AbsCallback (com.lzy.okhttputils.callback), written from the app's
// subclasses (CommonCallback, FriendHelpCallback) and their anonymous overrides.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives the outcome of one request. convertSuccess turns the response into T on a worker
 * thread; every other method runs on the main thread. A subclass overrides either
 * onSuccess(T, Call, Response) or the older onResponse(boolean, T, Request, Response).
 */
public abstract class AbsCallback<T> {

    /** Called before the request is built; the request's headers may still be changed here. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns the response into the result; an exception thrown here is passed to onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** Hands the result on to onResponse, flagged "from cache" when no network response is behind it. */
    public void onSuccess(T t, Call call, Response response) {
        boolean isFromCache = response != null && response.networkResponse() == null;
        onResponse(isFromCache, t, call.request(), response);
    }

    /** Older form of onSuccess. */
    public void onResponse(boolean isFromCache, T t, Request request, Response response) {
    }

    /** The request failed: a transport error, an HTTP error status, or an exception from convertSuccess. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Called last, after onSuccess (e null) or onError (t null). */
    public void onAfter(T t, Exception e) {
    }

    /** Progress of a download, for callbacks that read the body in pieces (FileCallback). */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
