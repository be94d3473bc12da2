/*
 * Reads an activity's current orientation from its configuration and fixes its requested
 * orientation to landscape or portrait.
 */
package app.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * 屏幕横竖屏切换
 */
public class ScreenOrientationUtils {

    /**
     * 判断是否为竖屏
     */
    public static boolean isPortrait(Activity activity) {
        boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return isPortrait;
    }

    /**
     * 切换为横屏
     */
    public static void setLandscape(Activity activity) {
        // A fixed orientation stops the screen from following device rotation until another
        // orientation is requested.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 切换为竖屏
     */
    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
