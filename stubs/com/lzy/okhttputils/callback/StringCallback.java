// Replacement for okhttputils' StringCallback (com.lzy.okhttputils.callback).
package com.lzy.okhttputils.callback;

import okhttp3.Response;

/** Delivers the response body as a String. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
