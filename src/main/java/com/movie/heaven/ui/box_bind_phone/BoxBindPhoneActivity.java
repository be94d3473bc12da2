/*
 * Screen with one phone field: the button checks that the field is not blank, then posts a signed
 * form with the user id, token, a seconds timestamp and the phone. A loading dialog covers the
 * request and is dismissed on both success and error. A 200 code shows a toast, posts event 100
 * and closes the screen; any other code shows the server's message in a tip dialog and keeps the
 * screen open.
 */
package com.movie.heaven.ui.box_bind_phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.EventMessage;

import app.api.ApiServiceDelegate;
import app.dialog.DialogHelper;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.net.rx.RequestBodyUtil;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.util.DateUtils;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号（我的页"手机号码 去绑定"），和绑定邀请码一样提交给 /api/v1/member/bindPhone
 */
public class BoxBindPhoneActivity extends BaseActivity {
    private EditText etPhone;

    /**
     * Starts the screen with a plain intent; no extras are needed because the user id and token
     * are read from UserSpHelper when the form is submitted.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxBindPhoneActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_bind_phone;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_top_title)).setText("绑定手机号");
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone(etPhone.getText().toString());
            }
        });
    }

    private void bindPhone(String phone) {
        // Blank or whitespace-only input stops here with a tip, so neither the loading dialog nor
        // the request is started.
        if (StringUtils.isBlank(phone)) {
            DialogHelper.showTipDialog(this, "提示", "请填写手机号", "确定");
            return;
        }
        DialogHelper.showLoadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserSpHelper.getUserId());
        map.put("token", UserSpHelper.getToken());
        // The timestamp is whole seconds, e.g. 1234567 ms gives 1234, and it is signed by
        // ParamsSigner together with the other fields.
        map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000L));
        map.put("phone", phone);
        // The signed map is sent as a form body to the base URL held in ConstantsSpHelper, so the
        // endpoint follows whichever server is configured there.
        ApiServiceDelegate.getInstance().postUrlWithFlag(ConstantsSpHelper.getBaseUrl() + "/api/v1/member/bindPhone", RequestBodyUtil.createFormBody(ParamsSigner.sign(map)), null, true).subscribe(new ApiObserver<String>(null) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Dismissed before parsing, so the loading dialog also closes when the body cannot
                // be parsed.
                DialogHelper.dismissPopup();
                BaseCodeBeen been = JsonHelper.fromJson(s, BaseCodeBeen.class);
                // A null parse result is reported as no data, and the screen stays open.
                if (null == been) {
                    ToastUtils.showMessage("服务器无数据");
                    return;
                }
                if (been.getCode() == 200) {
                    ToastUtils.showMessage("绑定成功！");
                    // 100：我的页收到后刷新
                    EventMessage.getInstance().putMessage(100);
                    finish();
                } else {
                    DialogHelper.showTipDialog(BoxBindPhoneActivity.this, "提示", been.getMessage(), "确定");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network or observer error the screen stays open, so the user can retry with
                // the same input.
                super.onError(e);
                DialogHelper.dismissPopup();
                DialogHelper.showTipDialog(BoxBindPhoneActivity.this, "提示", "网络错误请重试", "确定");
            }
        });
    }
}
