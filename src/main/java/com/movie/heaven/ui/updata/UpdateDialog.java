/*
 * Shows an app update prompt built from an UpdateEntity. On request, it downloads the new package
 * with FileDownloader and hands it to the system installer. onCreate looks up the views and then
 * fills them, so every other method assumes findViews has already run. Clicks go through onClick
 * to start the download, close the dialog, or open the browser link. During a download the update
 * button is swapped for a progress bar, and the finish listener swaps them back with the button
 * relabelled for installing.
 */
package com.movie.heaven.ui.updata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.movie.heaven.R;
import com.movie.heaven.been.UpdateEntity;
import com.movie.heaven.widget.NumberProgressBar;

import app.presenter.base.ActivityStack;
import app.util.AppUtils;
import app.util.DeviceUtil;
import app.util.LogUtil;
import app.util.StringUtils;

@SuppressLint("ViewConstructor")
public class UpdateDialog extends CenterPopupView implements View.OnClickListener {
    private static final String TAG = "UpdateDialog";

    /**
     * Supplies the title, notes, force flag, download URL and browser link. It is read whenever a
     * view is filled or a click is handled.
     */
    private UpdateEntity updateEntity;
    /**
     * Used for runOnUiThread, for the install-permission check, and as the context for follow-up
     * popups.
     */
    private Activity activity;
    private TextView tvTitle;
    private TextView tvUpdateInfo;
    private Button btnUpdate;
    private TextView tvBrowser;
    private NumberProgressBar progressBar;
    private LinearLayout llClose;
    private ImageView ivClose;

    public UpdateDialog(@NonNull Activity ctx, UpdateEntity updateEntity) {
        super(ctx);
        this.activity = ctx;
        this.updateEntity = updateEntity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.update_dialog_app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // With no activity, nothing is looked up or filled and no click listeners are attached, so
        // the dialog does nothing.
        if (activity == null) {
            return;
        }
        findViews();
        bindData();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onShow();
    }

    private void bindData() {
        tvUpdateInfo.setText(updateEntity.getmUpdateContent());
        // LinkMovementMethod makes the links in the update notes clickable.
        tvUpdateInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setText("是否升级到" + updateEntity.getmVersionName() + "版本？");
        // A forced update hides the close row, which leaves no close control inside the dialog.
        if (updateEntity.ismIsForce()) {
            llClose.setVisibility(View.GONE);
        } else {
            llClose.setVisibility(View.VISIBLE);
        }
        // The browser link is shown only when a non-blank browser URL exists, so this control
        // cannot open an empty address.
        if (StringUtils.isBlank(updateEntity.getmDownloadBrowser())) {
            tvBrowser.setVisibility(View.GONE);
        } else {
            tvBrowser.setVisibility(View.VISIBLE);
        }

        progressBar.setProgressTextColor(getResources().getColor(R.color.color_update));
        progressBar.setReachedBarColor(getResources().getColor(R.color.color_update));
        // The text size and bar heights are raw numbers passed to NumberProgressBar; their units
        // depend on that widget.
        progressBar.setProgressTextSize(36);
        progressBar.setUnreachedBarColor(getResources().getColor(R.color.color_gray_c));
        progressBar.setReachedBarHeight(10);
        progressBar.setUnreachedBarHeight(8);
    }

    private void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvUpdateInfo = findViewById(R.id.tv_update_info);
        btnUpdate = findViewById(R.id.btn_update);
        tvBrowser = findViewById(R.id.tv_browser);
        progressBar = findViewById(R.id.npb_progress);
        llClose = findViewById(R.id.ll_close);
        ivClose = findViewById(R.id.iv_close);
        // One listener, this dialog, serves all three controls, and onClick tells them apart by
        // id.
        btnUpdate.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvBrowser.setOnClickListener(this);
    }

    @Override
    public int getMaxWidth() {
        // For example, a window 1080 pixels wide gives a maximum width of 918.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_update) {
            // Pressing the button again after a pause, a failure or a finish calls this again,
            // which creates a new task for the same URL and path.
            startDownload();
        } else if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_browser) {
            AppUtils.openBrowser(getContext(), updateEntity.getmDownloadBrowser());
        }

    }

    private void startDownload() {
        String downloadUrl = updateEntity.getmDownloadUrl();
        // The file is saved under FileDownloader's default root, using the name that
        // AppUtils.getFileName derives from the URL.
        String savePath = FileDownloadUtils.getDefaultSaveRootPath() + "/" + AppUtils.getFileName(downloadUrl);
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(downloadUrl).setPath(savePath)
                .setAutoRetryTimes(1);
        baseDownloadTask.addFinishListener(new BaseDownloadTask.FinishListener() {
            @Override
            public void over(BaseDownloadTask task) {
                // View changes are posted through runOnUiThread, so they run on the main thread no
                // matter which thread delivers this callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button comes back relabelled for installing even when no file was
                        // written; the existence check below then skips the install.
                        progressBar.setVisibility(View.GONE);
                        btnUpdate.setText("安装");
                        btnUpdate.setVisibility(View.VISIBLE);
                        if (!FileUtils.isFileExists(savePath)) {
                            return;
                        }
                        // canRequestPackageInstalls exists only from API 26, which is why the
                        // version is checked first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                                // This local shadows the field. The settings action uses the
                                // stack's top activity, while the popup is built on the dialog's
                                // own activity.
                                Activity activity = ActivityStack.getInstance().getTopActivity();
                                new XPopup.Builder(UpdateDialog.this.activity)
                                        .isDestroyOnDismiss(true)
                                        .asConfirm("提示", "您的手机禁止了APP安装应用，如果您未能安装成功，请先开启安装授权\n\n点击去设置后：\n①：在列表中找到" + UpdateDialog.this.activity.getString(R.string.app_name) + "\n②：打开\"允许安装应用\"开关\n③：返回APP继续安装\n\n手机型号众多提示文字稍有区别",
                                                "取消", "去设置", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                DeviceUtil.openInstallPermissionSettings(activity);
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {
                                            }
                                        }, false)
                                        .show();
                            }
                        }
                        // The install is requested right after the prompt is shown, without
                        // waiting for the user's answer.
                        com.blankj.utilcode.util.AppUtils.installApp(task.getPath());
                    }
                });
            }
        });
        // Pending, progress, pause and error callbacks come from this listener, which is separate
        // from the finish listener above.
        baseDownloadTask.setListener(createDownloadListener());
        baseDownloadTask.start();
    }


    private FileDownloadLargeFileListener createDownloadListener() {
        return new FileDownloadLargeFileListener() {
            @Override
            public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                LogUtil.logErrorWithTag(TAG, "pending：");

                // Views change here only while the dialog is showing, whereas paused and error
                // below update them regardless.
                if (isShow()) {
                    progressBar.setVisibility(View.VISIBLE);
                    btnUpdate.setVisibility(View.GONE);
                }
            }

            @Override
            public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // The ratio comes back as a string, which is parsed, multiplied by 100 and
                // truncated, so "0.257" becomes 25.
                String divideToString = AppUtils.divideToString(String.valueOf(soFarBytes), String.valueOf(totalBytes));
                int progress = (int) (Float.parseFloat(divideToString) * 100);
                LogUtil.logErrorWithTag(TAG, "progress：" + progress);
                if (isShow()) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                LogUtil.logErrorWithTag(TAG, "paused：");
                progressBar.setVisibility(View.GONE);
                btnUpdate.setText("继续");
                btnUpdate.setVisibility(View.VISIBLE);
            }

            @Override
            public void completed(BaseDownloadTask task) {
                LogUtil.logErrorWithTag(TAG, "completed：");
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                LogUtil.logErrorWithTag(TAG, "error：" + e.getMessage());
                progressBar.setVisibility(View.GONE);
                btnUpdate.setText("下载失败 请重试");
                btnUpdate.setVisibility(View.VISIBLE);
                // After a failure, the user is offered the browser download link instead.
                new XPopup.Builder(activity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示", "在线更新出错，请前往浏览器下载最新版APP！", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                AppUtils.openBrowser(activity, updateEntity.getmDownloadBrowser());
                            }
                        }, new OnCancelListener(){
                            @Override
                            public void onCancel()
                            {

                            }
                        }, false)
                        .show();

            }

            @Override
            public void warn(BaseDownloadTask task) {
                LogUtil.logErrorWithTag(TAG, "warn：");
            }

            @Override
            public void blockComplete(BaseDownloadTask task) {
                LogUtil.logErrorWithTag(TAG, "blockComplete：");
            }
        };

    }

}
