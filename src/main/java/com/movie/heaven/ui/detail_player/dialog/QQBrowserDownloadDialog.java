/*
 * Bottom popup that offers two ways to handle one URL: open it through AppUtils.openInQqBrowser,
 * or share it as text. onCreate binds both rows to onClick, which picks the action by view id.
 * Neither branch dismisses the popup, so it stays open after a choice.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.movie.heaven.R;

import app.util.AppUtils;

public class QQBrowserDownloadDialog extends BottomPopupView implements View.OnClickListener {

    private Activity activity;
    private String url;

    public QQBrowserDownloadDialog(@NonNull Activity activity, String url) {
        super(activity);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bottom_qqbrowser_down;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id do nothing.
        switch (v.getId()) {
            case R.id.rl_other: {
                // The URL is shared as plain text via the activity passed to the constructor.
                AppUtils.shareText(activity, url);
            }
            break;
            case R.id.rl_qqbrowser:
                AppUtils.openInQqBrowser(activity, url);
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.rl_qqbrowser).setOnClickListener(this);
        findViewById(R.id.rl_other).setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        super.onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
