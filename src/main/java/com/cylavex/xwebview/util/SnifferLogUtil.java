/*
 * Thin wrappers over Log.e: one takes the caller's tag, the other uses the fixed XWebView tag.
 */
package com.cylavex.xwebview.util;

import android.util.Log;

/**
 * 嗅探库的日志
 */
public class SnifferLogUtil {

    private static final String TAG = "XWebView";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
