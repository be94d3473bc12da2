/*
 * Login screen. It fills the name and password fields from the intent extras, then from stored
 * preferences, then from a JSON file on external storage, and sends the login request through the
 * presenter. On success getUserData saves the credentials to the preferences and to that file,
 * stores the user, posts two event-bus messages, and either opens HomeSplashActivity or closes.
 * loginStart and loginEnd bracket the request with a loading dialog, and onError shows the error
 * text. A long press on the logo followed by the input "login" shows the values returned by
 * DeviceUtil.getSha1 and getKey.
 */
package com.movie.heaven.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.LoginFileJsonBeen;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.main.HomeSplashActivity;
import com.movie.heaven.ui.register.RegisterActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import login.LoginContract;
import login.LoginPresenterImpl;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.presenter.base.EventBusUtils;
import app.api.ApiUrls;
import app.util.DeviceUtil;
import app.util.ChannelHelper;
import app.util.JsonHelper;
import app.util.LogUtil;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenterImpl> implements LoginContract.LoginView, Toolbar.OnMenuItemClickListener {

    private static final String TAG = "LoginActivity";
    public static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    public static final String EXTRA_PWD = "EXTRA_PWD";
    public static final String EXTRA_IS_INVOKE_MAIN = "EXTRA_IS_INVOKE_MAIN";

    /**
     * Read from EXTRA_IS_INVOKE_MAIN; getUserData uses it to choose between opening
     * HomeSplashActivity and simply finishing.
     */
    private boolean isInvokeMain;


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_app_name)
    public TextView tvAppName;
    @BindView(R.id.et_password)
    public EditText etPassword;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Opens with no prefilled account and isInvokeMain false, so a successful login just closes
     * the screen.
     */
    public static void invoke(Context context) {
        invoke(context, null, null, false);
    }

    /**
     * Null name or password extras are allowed; loadAccountInfo treats them like blank values and
     * falls back.
     */
    public static void invoke(Context context, String userName, String pwd, boolean isInvokeMain) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_PWD, pwd);
        intent.putExtra(EXTRA_IS_INVOKE_MAIN, isInvokeMain);
        context.startActivity(intent);
    }

    private void loadAccountInfo() {

        Intent intent = getIntent();

        String name = intent.getStringExtra(EXTRA_USER_NAME);
        String pwd = intent.getStringExtra(EXTRA_PWD);

        isInvokeMain = intent.getBooleanExtra(EXTRA_IS_INVOKE_MAIN, false);

        // Each source is used only when both values are present. For example, extras with name "a"
        // and a null password are dropped entirely, and the stored preference pair is tried
        // instead.
        if (StringUtils.isBlank(name) || StringUtils.isBlank(pwd)) {
            name = ConstantsSpHelper.getName();
            pwd = ConstantsSpHelper.getPwd();

            if (StringUtils.isBlank(name) || StringUtils.isBlank(pwd)) {
                try {
                    if (StorageUtils.isExternalStorageMounted()) {
                        // The file is read only while storage is mounted and write permission is
                        // granted; otherwise the fields keep the preference values, which may be
                        // blank.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The path is the external storage root, then the package name, then
                            // user/user.txt, which is the same file getUserData writes.
                            String userFileContent = StorageUtils.readFile(Environment.getExternalStorageDirectory().toString() +
                                    File.separator + DeviceUtil.getPackageName(this) + File.separator + "user" + File.separator + "user.txt");

                            // fall back to the account file of the older package directory
                            if (ChannelHelper.isDyld()) {
                                // The second path is tried only on the ChannelHelper.isDyld
                                // channel, and only when the first read came back blank.
                                if (StringUtils.isBlank(userFileContent)) {
                                    userFileContent = StorageUtils.readFile(Environment.getExternalStorageDirectory().toString() +
                                            File.separator + "com.example.movieapp" + File.separator + "user" + File.separator + "user.txt");
                                }
                            }

                            // The file holds JSON with user and pwd fields, each encoded with
                            // DeviceUtil.encodeToBytes in getUserData and decoded below.
                            LoginFileJsonBeen localUser = JsonHelper.fromJson(userFileContent, LoginFileJsonBeen.class);

                            // If parsing yields no object, name and pwd keep the preference
                            // values.
                            if (localUser != null) {
                                LogUtil.logErrorWithTag(TAG, "local user file loaded");
                                name = new String(DeviceUtil.decodeToBytes(localUser.getUser()));
                                pwd = new String(DeviceUtil.decodeToBytes(localUser.getPwd()));
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading, parsing or decoding is swallowed, leaving
                    // whatever name and pwd already hold.
                    e.printStackTrace();
                }
            }
        }

        etPassword.setText(pwd);
        etName.setText(name);
        tvAppName.setText(DeviceUtil.getAppName(this));
    }

    @OnClick({R.id.tv_register, R.id.btn_login})
    public void onViewClicked(View view) {
        // ButterKnife routes clicks on both views here through LoginActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.btn_login: {
                attemptLogin();
                break;
            }
            case R.id.tv_register: {
                RegisterActivity.invoke(this);
                break;
            }
        }
    }

    private void attemptLogin() {

        String name = etName.getText().toString();
        // Only the password is trimmed. For example, "  abc12 " becomes "abc12", whose length of 5
        // fails the length check below.
        String pwd = etPassword.getText().toString().trim();
        if (StringUtils.isBlank(name) || StringUtils.isBlank(pwd)) {
            ToastUtils.showMessage("请填写完整信息");
        } else if (pwd.length() < 6) {
            ToastUtils.showMessage("密码需6字符以上");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", name);
            params.put("password", pwd);
            // The device id is sent under the key "emei".
            params.put("emei", DeviceUtil.getDeviceId(this));
            // The version is sent as name(code), for example "1.2(12)".
            params.put("version", DeviceUtil.getVersionName(this) + "(" + DeviceUtil.getVersionCode(this) + ")");

            mPresenter.login(params);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The fields are prefilled before the toolbar and the hidden logo action are set up.
        loadAccountInfo();
        initToolbar();
        ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                new XPopup.Builder(LoginActivity.this)
                        .isDarkTheme(true)
                        .autoDismiss(Boolean.TRUE)
                        .asInputConfirm("", "", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String value) {
                                // Only the exact text "login" reveals the info; any other input
                                // closes the popup with no effect.
                                if (value.equals("login")) {
                                    try {
                                        // getSha1 is called twice, once for display and once as
                                        // the input to getKey.
                                        String info = "sha1：" + DeviceUtil.getSha1(LoginActivity.this) + "\n" + "key：" + DeviceUtil.getKey(DeviceUtil.getSha1(LoginActivity.this));
                                        new XPopup.Builder(LoginActivity.this)
                                                .isDarkTheme(true)
                                                .asConfirm("", info, null)
                                                .show();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
                        .show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("登录");
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void getUserData(UserBeen userBeen) {

        LogUtil.logErrorWithTag(TAG, "getUserData: " + userBeen.toString());
        // The stored name comes from the server response. The stored password is the field text as
        // typed, untrimmed, rather than the trimmed value that was sent.
        ConstantsSpHelper.setName(userBeen.getUsername());
        ConstantsSpHelper.setPwd(etPassword.getText().toString());

        try {
            if (StorageUtils.isExternalStorageMounted()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    String filePath = Environment.getExternalStorageDirectory().toString()
                            + File.separator + DeviceUtil.getPackageName(this) + File.separator + "user" + File.separator + "user.txt";

                    // Both values are encoded with DeviceUtil.encodeToBytes, so loadAccountInfo
                    // can decode them with decodeToBytes.
                    String json = "{\"user\":" + '\"' + new String(DeviceUtil.encodeToBytes(userBeen.getUsername())) + '\"' + ","
                            + "\"pwd\":" + '\"' + new String(DeviceUtil.encodeToBytes(etPassword.getText().toString())) + '\"' + "}";

                    // Any existing file is deleted before the new JSON is written.
                    StorageUtils.deleteFile(filePath);
                    StorageUtils.writeStringToFile(new File(filePath), json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserSpHelper.saveUser(userBeen);

        // Both posts reuse the shared EventMessage instance: message 1 is posted as sticky, so
        // subscribers registered later still receive it, then message 2 is posted normally.
        EventMessage.getInstance().putMessage(1);
        EventBusUtils.postSticky(EventMessage.getInstance());

        EventMessage.getInstance().putMessage(2);
        EventBusUtils.post(EventMessage.getInstance());

        // Set only when the caller passed isInvokeMain as true; the one-argument invoke always
        // leaves it false.
        if (isInvokeMain) {
            HomeSplashActivity.invoke(this, true);
        } else {
            finish();
        }
    }

    @Override
    public void loginStart() {
        showLoadingDialog();
    }

    @Override
    public void loginEnd() {
        dismissLoadingDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the help item that onMenuItemClick handles.
        getMenuInflater().inflate(R.menu.activity_toolbar_menu_help, menu);

        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            // The help article opens in BrowserActivity with history recording, the top title, the
            // sniffer button and the floating menu all turned off.
            MyWebSetting webSetting = new MyWebSetting();
            webSetting.setAddHistory(false);
            webSetting.setHideTopTitle(true);
            webSetting.setHideSnifferBtn(true);
            webSetting.setHideFloatMenu(true);

            BrowserActivity.invoke(this, ApiUrls.helpArticle26Url, null, webSetting);
        }
        // Returns true for every item, so all menu clicks count as handled.
        return true;
    }

    @Override
    public void onError(int code, String error) {
        // Only the message is shown; the code is ignored.
        ToastUtils.showMessage(error);
    }
}
