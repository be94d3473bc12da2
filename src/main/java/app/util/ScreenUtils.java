package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算（像素）
 */
public class ScreenUtils {

    public static int dipToPixels(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
