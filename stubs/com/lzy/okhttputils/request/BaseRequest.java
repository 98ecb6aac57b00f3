// Replacement for okhttputils' BaseRequest (com.lzy.okhttputils.request): builds the okhttp3
// request, runs it with enqueue and hands the outcome to an AbsCallback on the main thread.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.exception.NoNetworkException;
import com.lzy.okhttputils.exception.OkGoException;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Common part of GET and POST requests. {@link #execute(AbsCallback)} calls, in order:
 * onBefore (on the calling thread, before the request is built, so it may add headers),
 * convertSuccess (on okhttp's thread), then onSuccess or onError, then onAfter (on the main thread).
 * Calls cancelled with OkHttpUtils.cancelTag report nothing.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds every value and file of the given params to this request's. */
    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        for (Map.Entry<String, List<String>> e : httpParams.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) params.put(e.getKey(), value, false);
        }
        for (Map.Entry<String, List<java.io.File>> e : httpParams.fileParamsMap.entrySet()) {
            for (java.io.File file : e.getValue()) params.put(e.getKey(), file, false);
        }
        return (R) this;
    }

    /** Sets a header, replacing an earlier value of the same name. */
    @SuppressWarnings("unchecked")
    public R headers(String name, String value) {
        headers.put(name, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Builds the okhttp3 request (url, method and body) from this request's fields. */
    protected abstract Request.Builder buildRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Request.Builder builder = buildRequest().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
        final Request request = builder.build();
        final Call call = utils.getOkHttpClient().newCall(request);

        if (!utils.isNetworkAvailable()) {
            deliverError(callback, call, null, new NoNetworkException("no network connected"));
            return;
        }
        final String key = cacheKey != null ? cacheKey : url;
        final boolean useCache = cacheMode == CacheMode.IF_NONE_CACHE_REQUEST;
        final OkHttpUtils.CachedBody cached = useCache ? utils.getCache(key) : null;
        if (cached != null) {
            // Answer from memory: a response with no network response counts as "from cache".
            utils.getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
                @Override
                public void run() {
                    Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(cached.contentType, cached.bytes)).build();
                    convertAndDeliver(callback, call, response);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, call, response,
                            new OkGoException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                if (useCache) {
                    // Keep the body so it can be read again; it is stored once it converts.
                    ResponseBody body = response.body();
                    OkHttpUtils.CachedBody kept;
                    try {
                        kept = new OkHttpUtils.CachedBody(body.contentType(), body.bytes());
                    } catch (IOException e) {
                        deliverError(callback, call, response, e);
                        return;
                    }
                    response = response.newBuilder().body(ResponseBody.create(kept.contentType, kept.bytes)).build();
                    if (convertAndDeliver(callback, call, response)) utils.putCache(key, kept);
                } else {
                    convertAndDeliver(callback, call, response);
                }
            }
        });
    }

    /** Converts the response on the current (worker) thread and posts the outcome; true when it converted. */
    private <T> boolean convertAndDeliver(final AbsCallback<T> callback, final Call call, final Response response) {
        final T result;
        try {
            result = callback.convertSuccess(response);
        } catch (Exception e) {
            deliverError(callback, call, response, e);
            return false;
        } finally {
            response.close();
        }
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, call, response);
                callback.onAfter(result, null);
            }
        });
        return true;
    }

    private <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
