/*
 * Builds OkHttp's on-disk response cache in an "http_cache" folder inside the app's cache
 * directory.
 */
package com.telvotra.mobile.appframe.utils;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;

public class CacheUtil {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * OkHttp 的缓存，放在应用缓存目录下
     */
    public static Cache getCache(Context context) {
        return new Cache(new File(context.getCacheDir(), "http_cache"), CACHE_SIZE);
    }
}
