/*
 * Checks for an app update in two steps: a Bugly upgrade and patch check, then a backend version
 * request whose JSON decides whether to show a custom update popup. When showToast is true, a
 * loading dialog stays up during the request, and the user is told when no update exists or when
 * the request fails. With showToast false, both of those cases stay silent. A reported update is
 * copied into an UpdateEntity and shown as a popup over the top activity, and back-press dismissal
 * is turned off for forced updates.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import com.movie.heaven.been.UpdateEntity;
import com.movie.heaven.been.VersionUpdateEntitiy;
import com.movie.heaven.ui.updata.UpdateDialog;
import com.tencent.bugly.beta.Beta;

import app.dialog.DialogHelper;
import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.presenter.base.ActivityStack;
import app.util.DeviceUtil;
import app.util.JsonHelper;
import app.util.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {

    public static void checkUpdate(final Context context, final boolean showToast) {
        // A failure in Bugly is only printed, so the backend check below still runs.
        try {
            Beta.checkUpgrade(false, false);
            Beta.downloadPatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 手动检查时显示加载框
        if (showToast) {
            DialogHelper.showLoadingDialog(context);
        }
        // 先请求后台，使用后台返回的信息来决定是否弹窗自定义的强更窗口
        Map<String, String> maps = new HashMap<>();
        maps.put("version_id", String.valueOf(DeviceUtil.getVersionCode(context)));

        ApiServiceDelegate.getInstance()//
                .getDefaultVersion()//
                .subscribe(new CommonSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The popup is dismissed on success and on failure alike, whether or not a
                        // loading dialog was shown.
                        DialogHelper.dismissPopup();
                        showUpdateFromJson(s, showToast);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissPopup();
                        if (showToast) {
                            ToastUtils.showMessage(CommonSubscriber.convertException(e).getMessage());
                        }
                    }
                });
    }

    public static void showUpdateFromJson(String jsonString, boolean showToast) {
        showUpdateDialog(jsonString, showToast);
    }

    private static void showUpdateDialog(String jsonString, boolean showToast) {
        VersionUpdateEntitiy entity = JsonHelper.fromJson(jsonString, VersionUpdateEntitiy.class);
        // A null parse result ends the check here with no toast, even on a manual check.
        if (entity == null) {
            return;
        }
        if (!entity.ismHasUpdate()) {//没有更新
            if (showToast) {
                ToastUtils.showMessage("当前已经是最新版");
            }
            return;
        }
        UpdateEntity updateEntity = new UpdateEntity();
        updateEntity.setmHasUpdate(entity.ismHasUpdate());
        updateEntity.setmIsForce(entity.ismIsForce());
        updateEntity.setmVersionCode(entity.getmVersionCode());
        updateEntity.setmVersionName(entity.getmVersionName());
        updateEntity.setmUpdateContent(entity.getmUpdateContent());
        updateEntity.setmDownloadBrowser(entity.getmDownloadEntity().getmDownloadBrowser());
        updateEntity.setmDownloadUrl(entity.getmDownloadEntity().getmDownloadUrl());
        // The popup is hosted by whichever activity is on top of the stack, not by the context
        // passed to checkUpdate.
        Activity mTopActivity = ActivityStack.getInstance().getTopActivity();
        // Outside taps never close the popup and autoDismiss is off. Back press closes it only for
        // an update that is not forced: with mIsForce true, the dialog itself is the only way out.
        new XPopup.Builder(mTopActivity)
                .isDestroyOnDismiss(true)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(!updateEntity.ismIsForce())
                .asCustom(new UpdateDialog(mTopActivity, updateEntity))
                .show();
    }
}
