/*
 * Collects a username, a password and an optional code, checks them locally, and posts them as a
 * form with device and version details through ApiServiceDelegate.register. The request is bound
 * to the activity lifecycle and handled by a CommonSubscriber. The server's message is always
 * toasted, and only a success code goes on. On success, any open LoginActivity is finished and a
 * new one is started with the same credentials, then this screen closes. onStartLoad and
 * onStopLoad map to showing and dismissing the loading dialog.
 */
package com.movie.heaven.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.ui.login.LoginActivity;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.RequestBodyUtil;
import app.presenter.base.ActivityStack;
import app.util.DeviceUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：用户名、密码、邀请码（可不填）；成功后带着账号密码回到登录页
 */
public class RegisterActivity extends BaseActivity {

    private EditText etName;
    private EditText etPassword;
    private EditText etCode;

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("注册");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etName = findViewById(R.id.et_name);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptRegister();
            }
        });
    }

    private void attemptRegister() {
        // Both fields are trimmed, so input made only of spaces counts as blank and surrounding
        // spaces never reach the server.
        final String name = etName.getText().toString().trim();
        final String pwd = etPassword.getText().toString().trim();
        if (StringUtils.isBlank(name) || StringUtils.isBlank(pwd)) {
            ToastUtils.showMessage("请填写完整信息");
            return;
        }
        // Length is counted after trimming: " abc12 " becomes "abc12", which is 5 characters and
        // is rejected.
        if (pwd.length() < 6) {
            ToastUtils.showMessage("密码需6字符以上");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("password", pwd);
        // The code is optional and is sent as an empty string when left empty.
        params.put("code", etCode.getText().toString().trim());
        params.put("emei", DeviceUtil.getDeviceId(this));
        // Sent as versionName(versionCode); for example, name 1.2 with code 12 gives "1.2(12)".
        params.put("version", DeviceUtil.getVersionName(this) + "(" + DeviceUtil.getVersionCode(this) + ")");

        ApiServiceDelegate.getInstance().register(RequestBodyUtil.createFormBody(params))
                .compose(this.<BaseCodeBeen>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseCodeBeen>(this) {
                    @Override
                    public void onNext(BaseCodeBeen been) {
                        super.onNext(been);
                        ToastUtils.showMessage(been.getMessage());
                        // Any code other than RESULT_CODE_SUCCEED stops here after the toast,
                        // leaving the form filled for another try.
                        if (been.getCode() != CommonSubscriber.RESULT_CODE_SUCCEED) {
                            return;
                        }
                        // 换成填好新账号的登录页
                        ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
                        LoginActivity.invoke(RegisterActivity.this, name, pwd, false);
                        finish();
                    }
                });
    }

    @Override
    public void onStartLoad() {
        showLoadingDialog();
    }

    @Override
    public void onStopLoad() {
        dismissLoadingDialog();
    }
}
