// Replacement for okhttputils' OkHttpUtils (com.lzy.okhttputils), written from the app's calls:
// requests run on okhttp3's thread pool, callbacks come back on the Android main thread.
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP layer: {@code OkHttpUtils.post(url)} / {@code get(url)} start a request,
 * {@link #cancelTag(Object)} cancels every call made with that tag.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    private Context context;
    private OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    /** Bodies kept for CacheMode.IF_NONE_CACHE_REQUEST, by cache key, for the life of the process. */
    private final Map<String, CachedBody> cache = new HashMap<>();

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** Keeps the application context, used to tell whether any network is up before a request. */
    public static void init(Application app) {
        getInstance().context = app.getApplicationContext();
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Adds an application interceptor; the client keeps its dispatcher, so cancelTag still sees every call. */
    public OkHttpUtils addInterceptor(Interceptor interceptor) {
        client = client.newBuilder().addInterceptor(interceptor).build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Handler of the main thread; every callback method is run through it. */
    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels the queued and running calls whose request tag equals the given tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** False only when init() was called and the system reports no connected network. */
    public boolean isNetworkAvailable() {
        if (context == null) return true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public synchronized CachedBody getCache(String key) {
        return cache.get(key);
    }

    public synchronized void putCache(String key, CachedBody body) {
        cache.put(key, body);
    }

    /** A response body kept in memory with its content type. */
    public static class CachedBody {
        public final MediaType contentType;
        public final byte[] bytes;

        public CachedBody(MediaType contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
