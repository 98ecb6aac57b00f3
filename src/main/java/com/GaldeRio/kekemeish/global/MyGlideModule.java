/*
 * Configures Glide to keep its disk cache under AppString.glidecache with a fixed size limit; no
 * components are registered.
 */
package com.GaldeRio.kekemeish.global;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //指定缓存路径
        String diskCachePath = AppString.glidecache;
        // 1024 * 1024 * 100 = 104,857,600 bytes.
        int diskCacheSize = 1024 * 1024 * 100;//缓存大小 100M
        //缓存路径
        builder.setDiskCache(new DiskLruCacheFactory(diskCachePath, diskCacheSize));

    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
