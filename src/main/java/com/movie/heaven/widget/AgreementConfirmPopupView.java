/*
 * Centered XPopup dialog that shows the agreement text with two inline links and two buttons. A
 * link tap opens AboutActivity with the link's title and url. The yes view stores the read flag
 * through SettingSpHelper, closes the popup and then calls the listener. The no view closes the
 * popup and, only when the host is HomeSplashActivity, calls its onFinish.
 */
package com.movie.heaven.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;
import com.movie.heaven.ui.main.HomeSplashActivity;
import com.movie.heaven.ui.other.about.AboutActivity;
import com.movie.heaven.widget.expandable.ExpandableTextView;
import com.movie.heaven.widget.expandable.app.LinkType;

import app.prefs.SettingSpHelper;

/**
 * 首次启动的《用户协议》《隐私政策》确认框：同意后记下已读，再回调 onClickYes；不同意则退出应用
 */
public class AgreementConfirmPopupView extends CenterPopupView {

    private IAgreenmetListener listener;

    public interface IAgreenmetListener {
        void onClickYes();
    }

    public AgreementConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public void setListener(IAgreenmetListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_agreement_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ExpandableTextView tvContent = findViewById(R.id.tv_content);
        tvContent.setNeedSelf(true);
        tvContent.setNeedExpend(false);
        tvContent.setSelfTextColor(getResources().getColor(R.color.colorPrimary));
        // The bracketed pairs are the link markup; the listener below passes the clicked link's
        // title and url straight to AboutActivity.
        tvContent.setContent("欢迎使用" + getResources().getString(R.string.app_name) + "！使用前请仔细阅读[《用户协议》](user_agreement_text)和[《隐私政策》](privacy_policy_text)。"
                + "我们会申请存储和电话权限，用于保存账号、下载视频和识别设备。点击“同意”即表示您已阅读并同意以上协议。");
        tvContent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String title, String url) {
                AboutActivity.invoke(getContext(), title, url);
            }
        });
        TextView tvYes = findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before dismissing and before the listener runs, so the
                // callback already sees the agreement as read.
                SettingSpHelper.saveInitialReadme();
                dismiss();
                if (listener != null) {
                    listener.onClickYes();
                }
            }
        });
        TextView tvNo = findViewById(R.id.tv_no);
        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With any other host context, only the popup closes.
                if (getContext() instanceof HomeSplashActivity) {
                    ((HomeSplashActivity) getContext()).onFinish();
                }
            }
        });
    }
}
