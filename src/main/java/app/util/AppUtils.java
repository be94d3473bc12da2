package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.tencent.smtt.sdk.TbsVideo;

import java.util.Map;

import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;

/**
 * 应用内常用操作：复制、分享、用其他应用打开
 */
public class AppUtils {

    private static final String PACKAGE_MX_PLAYER = "com.mxtech.videoplayer.ad";
    private static final String PACKAGE_MX_PLAYER_PRO = "com.mxtech.videoplayer.pro";
    private static final String PACKAGE_QQ_BROWSER = "com.tencent.mtt";

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 两个数字字符串相除，如 ("50", "200") 为 "0.25"
     */
    public static String divideToString(String dividend, String divisor) {
        return String.valueOf(Double.parseDouble(dividend) / Double.parseDouble(divisor));
    }

    /**
     * 渠道名：清单 meta-data UMENG_CHANNEL（友盟未传渠道时读的同一项），没有则为 ""
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * url 最后一段路径，去掉参数，如 http://a.b/c/app.apk?x=1 为 app.apk
     */
    public static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 系统的应用详情设置页
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * 用系统浏览器打开
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static void openInMxPlayer(Activity activity, String url, String title) {
        String packageName;
        if (DeviceUtil.isAppInstalled(activity, PACKAGE_MX_PLAYER_PRO)) {
            packageName = PACKAGE_MX_PLAYER_PRO;
        } else if (DeviceUtil.isAppInstalled(activity, PACKAGE_MX_PLAYER)) {
            packageName = PACKAGE_MX_PLAYER;
        } else {
            ToastUtils.showMessage("未安装MX Player");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.setPackage(packageName);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void openInQqBrowser(Activity activity, String url) {
        if (!DeviceUtil.isAppInstalled(activity, PACKAGE_QQ_BROWSER)) {
            ToastUtils.showMessage("未安装QQ浏览器");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(PACKAGE_QQ_BROWSER);
        activity.startActivity(intent);
    }

    /**
     * 用 X5（TBS）播放器播放
     */
    public static void playVideoWithTbs(Activity activity, String url, String title) {
        TbsVideo.openVideo(activity, url);
    }

    /**
     * 分享下载地址（远程参数 share_text）
     */
    public static void shareApp(Activity activity) {
        shareText(activity, ConstantsSpHelper.getParameBeen().getShare_text());
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 只读的调试信息：版本、渠道、服务器地址、设备标识、X5 状态
     */
    public static void showDebugDialog(Context context) {
        String info = "版本：" + DeviceUtil.getVersionName(context) + "(" + DeviceUtil.getVersionCode(context) + ")"
                + "\n渠道：" + ChannelHelper.getChannel() + " " + getChannelName(context)
                + "\n服务器：" + ConstantsSpHelper.getBaseUrl()
                + "\n设备：" + DeviceUtil.getDeviceId(context)
                + "\nX5：" + SettingSpHelper.getX5IntState();
        new AlertDialog.Builder(context)
                .setTitle("调试信息")
                .setMessage(info)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * X5 内核状态说明（SettingSpHelper.getX5IntState()：2 已加载）
     */
    public static void showX5CoreHint(Activity activity) {
        String message = SettingSpHelper.getX5IntState() == 2
                ? "X5内核已加载，可以使用X5播放"
                : "X5内核未加载成功，暂时无法使用X5播放\n请保持网络连接，重启应用后再试";
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
