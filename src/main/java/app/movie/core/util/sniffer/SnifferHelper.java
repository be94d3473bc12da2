/*
 * Hands a download address to the external app named by PACKAGE_THUNDER. It checks that the app is
 * installed, wraps the address in a thunder link, and starts a view intent restricted to that
 * package. The helper holds its Activity until release, and download must not be called after
 * that.
 */
package app.movie.core.util.sniffer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import app.util.DeviceUtil;
import app.util.ToastUtils;

/**
 * 迅雷下载：把地址转成 thunder:// 链接交给迅雷，未安装迅雷时提示
 */
public class SnifferHelper {

    private static final String PACKAGE_THUNDER = "com.xunlei.downloadprovider";

    private Activity activity;

    private SnifferHelper(Activity activity) {
        this.activity = activity;
    }

    public static SnifferHelper create(Activity activity) {
        return new SnifferHelper(activity);
    }

    public void download(String url) {
        if (!DeviceUtil.isAppInstalled(activity, PACKAGE_THUNDER)) {
            ToastUtils.showMessage("未安装迅雷");
            return;
        }
        // The address is framed with AA and ZZ, then Base64-encoded without line breaks so the
        // link stays on one line.
        String thunderUrl = "thunder://" + Base64.encodeToString(("AA" + url + "ZZ").getBytes(), Base64.NO_WRAP);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(thunderUrl));
        intent.setPackage(PACKAGE_THUNDER);
        activity.startActivity(intent);
    }

    public void release() {
        activity = null;
    }
}
