package app.update;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import app.util.AppUtils;

/**
 * 盒子"检查更新"发现新版本时的提示：版本号和更新内容，确定后用浏览器打开下载地址
 */
public class UpdateDialogStyle implements IUpdatePrompter {

    @Override
    public void showPrompt(final UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        final Context context = updateProxy.getContext();
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asConfirm("发现新版本 v" + updateEntity.getVersionName(), updateEntity.getUpdateContent(), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppUtils.openBrowser(context, updateEntity.getDownloadUrl());
                    }
                })
                .show();
    }
}
