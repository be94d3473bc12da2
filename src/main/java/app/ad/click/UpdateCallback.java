/*
 * Download listener for ad APKs started by AdClickHelper. It keeps the helper, the activity that
 * was on top when the download began, and the download URL. Only error reacts; installation is
 * driven by the finish listener in AdClickHelper instead.
 */
package app.ad.click;

import android.app.Activity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lxj.xpopup.XPopup;

class UpdateCallback extends FileDownloadListener {

    final AdClickHelper helper;
    final Activity activity;
    final String link;

    UpdateCallback(AdClickHelper helper, Activity activity, String link) {
        this.helper = helper;
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void warn(BaseDownloadTask task) {

    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void completed(BaseDownloadTask task) {

    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // On failure, a confirm dialog offers to open the link in a browser; the stored activity
        // must still be able to host a dialog when the error arrives.
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asConfirm("提示", "在线更新出错，请前往浏览器下载最新版APP！", "取消", "确定", new OpenLinkOnConfirm(this),new DismissOnCancel(this), false)
                .show();
    }
}
