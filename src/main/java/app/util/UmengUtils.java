/*
 * Wraps Umeng analytics. Custom events are logged under the UMengUtil tag and sent to
 * MobclickAgent, and error strings or throwables are reported through MobclickAgent.reportError.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengUtils {

    private static final String TAG = "UMengUtil";

    public static void trackEvent(Context context, String event) {
        // A blank event name is neither logged nor sent.
        if (StringUtils.isBlank(event)) {
            return;
        }
        LogUtil.logErrorWithTag(TAG, "maidian: " + event);
        MobclickAgent.onEvent(context, event);
    }

    public static void reportErrorMessage(Context context, String errorMessage) {
        MobclickAgent.reportError(context, errorMessage);
    }

    public static void reportException(Context context, Throwable throwable) {
        MobclickAgent.reportError(context, throwable);
    }
}
