/*
 * Two OkHttp interceptors that tune caching. CommonNoNetCache rewrites outgoing requests to read
 * only from the cache when there is no active network. CommonNetCache rewrites response headers so
 * that responses are cached for a fixed time. Network state is read through the Context held by
 * SnifferAidlUtil, which must already be set when a request runs.
 */
package com.cylavex.xwebview.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cylavex.xwebview.sniffer.SnifferAidlUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 缓存拦截器
 */
public class XInterceptor {

    /**
     * Only the active network is checked; a null NetworkInfo counts as offline.
     */
    private static boolean isNetConnected() {
        ConnectivityManager cm = (ConnectivityManager) SnifferAidlUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 无网络缓存：没有网络时只读缓存，缓存最多过期 maxStale 分钟（应用拦截器）
     */
    public static class CommonNoNetCache implements Interceptor {
        private final int maxStale;

        public CommonNoNetCache(int maxStale) {
            this.maxStale = maxStale;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline requests get only-if-cached, so OkHttp serves a cached response up to
            // maxStale minutes past expiry, or returns a 504 response without using the network.
            if (!isNetConnected()) {
                request = request.newBuilder()
                        .cacheControl(new CacheControl.Builder()
                                .onlyIfCached()
                                .maxStale(maxStale, TimeUnit.MINUTES)
                                .build())
                        .build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * 有网络缓存：响应在 maxAge 秒内直接用缓存（网络拦截器）
     */
    public static class CommonNetCache implements Interceptor {
        private final int maxAge;

        public CommonNetCache(int maxAge) {
            this.maxAge = maxAge;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        }
    }
}
