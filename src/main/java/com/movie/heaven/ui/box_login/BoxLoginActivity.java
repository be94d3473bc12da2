/*
 * Login screen that only sends a WeChat authorization request once the agreement checkbox is
 * ticked. initView creates and registers the IWXAPI, fills the agreement text with two self links
 * that open AboutActivity, and wires the agreement row and the login button. A tap on the login
 * button goes through startLogin to requestWxLogin, which uses wxApi, so initView must have run
 * first. The back key exits only on a second press inside the window kept in AppConfig.
 */
package com.movie.heaven.ui.box_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.other.about.AboutActivity;
import com.movie.heaven.widget.expandable.ExpandableTextView;
import com.movie.heaven.widget.expandable.app.LinkType;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.presenter.base.ActivityStack;
import app.config3.AppConfig;
import app.prefs.SettingSpHelper;
import app.util.DateUtils;
import app.util.ToastUtils;

public class BoxLoginActivity extends BaseActivity {
    /**
     * Static entry point that forwards to the private requestWxLogin of the given instance; the
     * login button's click handler calls it.
     */
    public static void startLogin(BoxLoginActivity activity) {
        activity.requestWxLogin();
    }

    /**
     * Assigned in initView and null before then, so requestWxLogin must not run earlier.
     */
    private IWXAPI wxApi;
    private static final String TAG = "BoxLoginActivity";

    /**
     * There are three outcomes. If the agreement is unticked, a confirm popup shows and nothing is
     * sent. If no WeChat client is installed, a toast shows. Otherwise a SendAuth request for the
     * snsapi_userinfo scope goes out. The return value of sendReq is not checked, and the auth
     * response is not handled in this class.
     */
    private void requestWxLogin() {
        if (!ckYhxy.isChecked()) {
            // Both popup handlers are empty, so either button only dismisses the popup; the user
            // must tick the box and tap login again.
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true).autoDismiss(true).asConfirm("提示", "请先勾选已阅读并同意《用户协议》与《隐私政策》", "取消", "确定", new OnConfirmListener() {
                @Override
                public void onConfirm() {

                }
            }, new OnCancelListener() {

                @Override
                public void onCancel() {

                }
            }, true).show();
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
    }


    /**
     * These fields are filled by BoxLoginActivity_ViewBinding before initView reads them.
     */
    @BindView(R.id.tv_wx_login)
    public TextView tvWxLogin;
    @BindView(R.id.ll_yhxy)
    public LinearLayout llYhxy;
    @BindView(R.id.ck_yhxy)
    public CheckBox ckYhxy;
    @BindView(R.id.tv_yhxy)
    public ExpandableTextView tvYhxy;

    /**
     * Starts the screen with no extras; any Context works, but one that is not an Activity may
     * need a new-task flag from Android.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, BoxLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_login;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before any login tap, because requestWxLogin dereferences wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "", false);
        wxApi.registerApp("");
        tvYhxy.setNeedSelf(true);
        tvYhxy.setNeedExpend(false);
        tvYhxy.setSelfTextColor(getResources().getColor(R.color.colorPrimary));
        // The agreement text is written as [title](key) pairs. The link listener below forwards
        // the title and url it receives to AboutActivity, so those keys are what AboutActivity is
        // given.
        tvYhxy.setContent("我已详细阅读并同意[《用户协议》]" + "(" + "user_agreement_text" + ")" + "和[《隐私政策》]" + "(" + "privacy_policy_text" + ")");
        tvYhxy.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, final String title, final String url) {
                // Only SELF links open a page; other link types are ignored.
                if (type.equals(LinkType.SELF)) {
                    AboutActivity.invoke(BoxLoginActivity.this, title, url);
                }

            }
        });
        // A tap on the row only ever sets the box to checked; unchecking can happen only through
        // the CheckBox itself.
        llYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ckYhxy.setChecked(true);
            }
        });
        tvWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin(BoxLoginActivity.this);
            }
        });
    }


    /**
     * Swipe-back is off, so the back key and onBackPressed are the way out of this screen.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    // A second back press within two seconds exits the app
    @Override
    public void onBackPressed() {
        // AppConfig.lastTimeMillis is static, so the window is shared across screens. Presses
        // at 10000 and 11500 give 1500 < 2000, so the app exits.
        long last_time = AppConfig.lastTimeMillis;
        long temp = DateUtils.currentTimeMillis();
        long abs_time = temp - last_time;
        // On a quick second press, the superclass handles back, pending messages are cleared,
        // analytics is told the process is ending, and every stacked activity is finished. The
        // process is killed only when getX5IntState is not 2; otherwise the activities close but
        // the process stays alive.
        if (abs_time < 2000) {
            super.onBackPressed();
            EventMessage.getInstance().removeAllMessage();
            MobclickAgent.onKillProcess(this);
            ActivityStack.getInstance().finishAll();
            if (SettingSpHelper.getX5IntState() != 2) {
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            // Outside the window the timestamp restarts from now. After a press at 10000, a press
            // at 13000 (3000 ≥ 2000) only shows the hint and stores 13000.
            AppConfig.lastTimeMillis = DateUtils.currentTimeMillis();
            ToastUtils.showToast(R.string.press_again_exit);
        }
    }


}
