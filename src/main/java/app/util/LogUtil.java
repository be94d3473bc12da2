/*
 * Routes log calls to android.util.Log, with tags built from the prefix from
 * DeviceUtil.getLogTagPrefix plus "/" and the caller's tag; prefix "p" and tag "Net" give "p/Net",
 * and logError always uses "ERROR" as the tag. Nothing is written unless debug is true, and
 * messages that StringUtils.isBlank rejects are dropped.
 */
package app.util;

import android.util.Log;

import com.movie.heaven.app.App;

public class LogUtil {


    /**
     * Read once when the class loads; it is public and writable, so assigning it turns all logging
     * on or off at runtime.
     */
    public static boolean debug = App.isDebug();

    /**
     * Computed once at class load from the application context.
     */
    private static String tagPrefix = DeviceUtil.getLogTagPrefix(App.getContext());

    public static void logError(String msg) {
        if (debug) {
            if (StringUtils.isBlank(msg)) {
                return;
            }
            Log.e(tagPrefix + "/ERROR", msg);
        }
    }


    public static void logDebug(String tag, String msg) {
        if (debug) {
            if (StringUtils.isBlank(msg)) {
                return;
            }
            Log.d(tagPrefix + "/" + tag, msg);
        }
    }


    public static void logInfo(String tag, String msg) {
        if (debug) {
            if (StringUtils.isBlank(msg)) {
                return;
            }
            Log.i(tagPrefix + "/" + tag, msg);
        }
    }


    public static void logVerbose(String tag, String msg) {
        if (debug) {
            if (StringUtils.isBlank(msg)) {
                return;
            }
            Log.v(tagPrefix + "/" + tag, msg);
        }
    }


    public static void logWarn(String tag, String msg) {
        if (debug) {
            if (StringUtils.isBlank(msg)) {
                return;
            }
            Log.w(tagPrefix + "/" + tag, msg);
        }
    }

    /**
     * Shorthand that logs at error level.
     */
    public static void log(String tag, String msg) {
        logErrorWithTag(tag, msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (debug) {
            if (StringUtils.isBlank(msg)) {
                return;
            }
            Log.e(tagPrefix + "/" + tag, msg);
        }
    }


}
