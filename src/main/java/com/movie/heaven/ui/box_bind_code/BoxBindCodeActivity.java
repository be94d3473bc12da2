/*
 * Screen where a user submits an invite code. initView sets the title, underlines tvTiaoguo and
 * wires it to close the screen, then asks ShareTrace for install parameters so that a code found
 * there prefills etCode. Pressing btn validates the field, shows a loading dialog, posts a signed
 * form to bindCode under the stored base URL, then parses the reply as BaseCodeBeen to either
 * finish or show the server's message.
 */
package com.movie.heaven.ui.box_bind_code;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.EventMessage;

import app.api.ApiServiceDelegate;
import app.net.rx.RequestBodyUtil;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;
import app.prefs.ConstantsSpHelper;
import app.dialog.DialogHelper;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.DateUtils;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BoxBindCodeActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_tiaoguo)
    public TextView tvTiaoguo;
    /**
     * Filled only from install parameters; submit reads etCode instead, so a user's edit overrides
     * it.
     */
    private String inviteCode;

    private void initListener() {
        tvTiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void invoke(Context context) {
        Intent intent = new Intent(context, BoxBindCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_bind_code;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTopTitle.setText("绑定邀请码");
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing has to
        // be turned on again on the next line.
        tvTiaoguo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvTiaoguo.getPaint().setAntiAlias(true);//抗锯齿
        initListener();
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {  //获取安装参数
            @Override
            public void onInstall(AppData appData) {
                // Null data, blank params, or params without "code=" all return and leave etCode
                // untouched.
                if (appData != null) {
                    String data = appData.getParamsData();
                    if (StringUtils.isBlank(data))
                        return;
                    // Everything after the first "code=" up to the end of the string becomes the
                    // code: for "from=a&code=AB12" the index is 7 and "AB12" is kept.
                    int starIndex = data.indexOf("code=");
                    if (starIndex == -1)
                        return;
                    inviteCode = data.substring(starIndex + "code=".length());
                    if (!StringUtils.isBlank(inviteCode))
                        etCode.setText(inviteCode);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @OnClick({R.id.iv_top_back, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.btn:

                String code = etCode.getText().toString();
                // Blank input stops here with a tip dialog, before any loading dialog or request
                // starts.
                if (StringUtils.isBlank(code)) {
                    DialogHelper.showTipDialog(this, "提示", "请填写邀请码", "确定");
                    return;
                }
                DialogHelper.showLoadingDialog(this);
                Map<String, String> mim = new HashMap<>();
                mim.put("user_id", UserSpHelper.getUserId());
                mim.put("token", UserSpHelper.getToken());
                // Milliseconds are divided down to whole seconds, e.g. 12,345 ms becomes 12.
                mim.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000L));
                mim.put("invite_code", code);
                // All four fields must be in the map before ParamsSigner.sign runs, because the
                // signed result, not mim itself, becomes the form body.
                ApiServiceDelegate.getInstance().postUrlWithFlag(ConstantsSpHelper.getBaseUrl() + "/api/v1/member/bindCode", RequestBodyUtil.createFormBody(ParamsSigner.sign(mim)), null, true).subscribe(new ApiObserver<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The loading dialog is dismissed first on every reply, including the
                        // empty-data case below.
                        DialogHelper.dismissPopup();
                        BaseCodeBeen been = JsonHelper.fromJson(s, BaseCodeBeen.class);
                        if (null == been) {
                            ToastUtils.showMessage("服务器无数据");
                            return;
                        }
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the screen open for another try.
                        if (been.getCode() == 200) {
                            ToastUtils.showMessage("绑定成功！");
                            EventMessage.getInstance().putMessage(100);
                            finish();
                        } else {
                            DialogHelper.showTipDialog(BoxBindCodeActivity.this, "提示", been.getMessage(), "确定");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Dismissed here as in onNext, before the retry tip appears.
                        DialogHelper.dismissPopup();
                        DialogHelper.showTipDialog(BoxBindCodeActivity.this, "提示", "网络错误请重试", "确定");
                    }
                });

                break;
        }
    }
}
