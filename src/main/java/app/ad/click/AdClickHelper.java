/*
 * Acts on a tapped ad according to its type code. Type 1 opens an in-app search for the ad's
 * descriptions. Type 2 opens its link either in the system browser or in the in-app browser. Type
 * 3 downloads an APK from the link and then starts installing it. After the type branch, a
 * logged-in user on a channel where ChannelHelper.isGreen() holds also has the click reported
 * through AdClickPresenter, with this helper acting as the view, so a successful report ends in
 * onAdClickReturned showing a reward toast.
 */
package app.ad.click;

import android.app.Activity;
import android.os.Build;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.movie.heaven.app.App;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.R;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.presenter.base.ActivityStack;
import app.util.AppUtils;
import app.util.ChannelHelper;
import app.util.DeviceUtil;
import app.util.LogUtil;
import app.util.ToastUtils;

public class AdClickHelper implements AdClickContract.AdClickView {

    private static final String TAG = "AdClickHelper";

    public static AdClickHelper create() {
        return new AdClickHelper();
    }

    /**
     * Navigation starts synchronously, while the download and the click report finish later and
     * call back into UpdateCallback or this helper.
     */
    public void handleAdClick(Activity mActivity, BaseAdBeen ad) {
        // A type other than 1, 2 or 3 matches no case, so nothing opens, but the click report
        // below still runs.
        switch (ad.getType()) {
            case 1:
                // 直接搜索
                SearchCmsListActivity.invoke(mActivity, ad.getDescriptions(), true);
                break;
            case 2:
                // 跳转到浏览器
                if (ad.isSystemBrowser()) {
                    AppUtils.openBrowser(mActivity, ad.getLink_url());
                } else {
                    // The in-app browser gets long-press disabled and adds no history entry for
                    // this visit. It also takes the ad's own flags for hiding the sniffer button,
                    // top title, float menu and bottom bar.
                    XWebSetting webSetting = new XWebSetting();
                    webSetting.setShowLongClick(false);
                    MyWebSetting setting = new MyWebSetting();
                    setting.setAddHistory(false);
                    setting.setHideSnifferBtn(ad.isHideSnifferBtn());
                    setting.setHideTopTitle(ad.isHideTopTitle());
                    setting.setHideFloatMenu(ad.isHideFloatMenu());
                    setting.setHideBottom(ad.isHideBottom());
                    BrowserActivity.invoke(mActivity, ad.getLink_url(), webSetting, setting);
                }
                break;
            case 3:
                // 下载外链apk
                String url = ad.getLink_url();
                // The APK is saved under FileDownloader's default root with the file name AppUtils
                // derives from the URL, so two URLs that yield the same name write to the same
                // path.
                String path = FileDownloadUtils.getDefaultSaveRootPath() + "/" + AppUtils.getFileName(url);

                // The activity on top of the stack when the download starts is captured, not the
                // one passed in; the finish listener and UpdateCallback both use it.
                final Activity activity = ActivityStack.getInstance().getTopActivity();

                // One automatic retry is allowed; the listener's error callback handles a failure
                // and the finish listener handles the end of the task.
                FileDownloader.getImpl()
                        .create(url)
                        .setPath(path)
                        .setAutoRetryTimes(1)
                        .addFinishListener(new BaseDownloadTask.FinishListener() {
                            @Override
                            public void over(final BaseDownloadTask task) {
                                // The finish callback may arrive off the main thread, so the
                                // permission check, the dialog and the install are posted to the
                                // captured activity's UI thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // From Android 8.0 (API 26) the app needs the user's
                                        // per-app grant to install packages. When
                                        // canRequestPackageInstalls() is false, a dialog explains
                                        // how to enable it; confirm opens the settings screen and
                                        // cancel takes no action.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
                                            // This local shadows the captured activity and reads
                                            // the top activity again, so the dialog attaches to
                                            // whatever screen is showing when the download ends.
                                            final Activity activity = ActivityStack.getInstance().getTopActivity();
                                            new XPopup.Builder(activity)
                                                    .isDestroyOnDismiss(true)
                                                    .asConfirm("提示", "您的手机禁止了APP安装应用，如果您未能安装成功，请先开启安装授权\n\n点击去设置后：\n①：在列表中找到" + activity.getString(R.string.app_name) + "\n②：打开\"允许安装应用\"开关\n③：返回APP继续安装\n\n手机型号众多提示文字稍有区别", "取消", "去设置", new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            DeviceUtil.openInstallPermissionSettings(activity);
                                                        }
                                                    }, new OnCancelListener() {
                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    }, false).show();
                                        }
                                        // The install starts right after the dialog is shown,
                                        // without waiting for the user's answer, so the dialog
                                        // only guides the user if the system blocks the install.
                                        com.blankj.utilcode.util.AppUtils.installApp(task.getPath());
                                    }
                                });
                            }
                        })
                        .setListener(new UpdateCallback(this, activity, url))
                        .start();
                break;
        }

        // Both the login check and the channel check must pass; the ad type plays no part here.
        if (App.isLogin() && ChannelHelper.isGreen()) {
            AdClickPresenter presenter = new AdClickPresenter();
            // attachView gets null as its first argument and this helper as the view, so the
            // responses and errors for the request come back to onAdClickReturned and onError
            // below.
            presenter.attachView(null, this);
            presenter.requestAdClick(ad.getId());
        }
    }

    @Override
    public void onError(int errorType, String message) {
        // A failed report is only logged; the user is not told.
        LogUtil.logErrorWithTag(TAG, "onError: " + message);
    }

    /**
     * Called by AdClickPresenter on a successful response with the server's title and point value,
     * which the reward toast displays.
     */
    @Override
    public void onAdClickReturned(String title, String point) {
        LogUtil.logErrorWithTag(TAG, "returnAdClickSuccess: ");
        ToastUtils.showRewardToast(title, point);
    }

    /**
     * No loading indicator is shown for the click report, so both load hooks are left empty.
     */
    @Override
    public void onStartLoad() {

    }

    @Override
    public void onStopLoad() {

    }
}
