// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: one update run; update() asks the checker
// for the URL's answer, the parser for the version in it, then the prompter to show it; a failure at any
// step goes to XUpdate's failure listener.
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

public class UpdateManager implements IUpdateProxy {
    private static boolean sIsChecking;
    private final Builder builder;

    private UpdateManager(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Context getContext() {
        return builder.context;
    }

    public void update() {
        if (sIsChecking) {
            XUpdate.onUpdateError(UpdateError.CHECK_UPDATING, "正在检查更新");
            return;
        }
        sIsChecking = true;
        builder.updateChecker.onBeforeCheck();
        builder.updateChecker.checkVersion(builder.updateUrl, this);
    }

    @Override
    public void onCheckResult(String result) {
        sIsChecking = false;
        UpdateEntity updateEntity;
        try {
            updateEntity = builder.updateParser.parseJson(result);
        } catch (Exception e) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE, e.getMessage());
            return;
        }
        if (updateEntity == null || !updateEntity.isHasUpdate()) {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已经是最新版");
            return;
        }
        builder.updatePrompter.showPrompt(updateEntity, this,
                new PromptEntity(builder.themeColor, builder.topResId, builder.supportBackgroundUpdate));
    }

    @Override
    public void onCheckError(Throwable error) {
        sIsChecking = false;
        XUpdate.onUpdateError(UpdateError.CHECK_NET_REQUEST, error.getMessage());
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private boolean supportBackgroundUpdate;
        private IUpdateChecker updateChecker;
        private int themeColor;
        private int topResId;
        private IUpdateParser updateParser;
        private IUpdatePrompter updatePrompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            this.supportBackgroundUpdate = supportBackgroundUpdate;
            return this;
        }

        public Builder updateChecker(IUpdateChecker updateChecker) {
            this.updateChecker = updateChecker;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder topResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter updatePrompter) {
            this.updatePrompter = updatePrompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
