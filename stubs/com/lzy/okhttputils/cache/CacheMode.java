// Replacement for okhttputils' CacheMode (com.lzy.okhttputils.cache), with the modes the app uses.
package com.lzy.okhttputils.cache;

/** How a request uses the response cache kept by OkHttpUtils. */
public enum CacheMode {
    /** Always ask the network (the default). */
    NO_CACHE,
    /** Answer from the cache when it holds the key, else ask the network and keep the answer. */
    IF_NONE_CACHE_REQUEST
}
