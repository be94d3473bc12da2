package com.cylavex.xwebview.util.webutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cylavex.xwebview.util.SnifferLogUtil;

/**
 * 网页跳转地址的处理：http(s) 留在网页内，其它 scheme 交给外部应用
 */
public class ShouldOverrideUrlUtil {

    private static final String TAG = "ShouldOverrideUrlUtil";

    public static boolean isHttp(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String u = url.trim().toLowerCase();
        return u.startsWith("http://") || u.startsWith("https://");
    }

    /**
     * 过滤 scheme：只放行迅雷下载链接（thunder://），其它 scheme 不打开
     */
    public static void goThunderScheme(Activity activity, String url) {
        if (TextUtils.isEmpty(url) || !url.trim().toLowerCase().startsWith("thunder://")) {
            SnifferLogUtil.e(TAG, "过滤scheme：" + url);
            return;
        }
        goScheme(activity, url);
    }

    /**
     * 用能处理该 scheme 的应用打开，没有则忽略
     */
    public static void goScheme(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        try {
            // The URL is trimmed again because goScheme can be called directly. CATEGORY_BROWSABLE
            // limits matches to activities that accept links opened from a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnifferLogUtil.e(TAG, "没有应用可打开：" + url);
        }
    }
}
