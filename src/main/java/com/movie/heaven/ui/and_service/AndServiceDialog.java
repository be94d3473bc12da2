/*
 * Centered popup that starts a local HTTP server and shows its address. On creation it binds its
 * views, creates a ServerManager and registers that receiver with itself as listener. It then
 * writes an HTML page from the address and status, and starts CoreService only if the write
 * succeeds. The service reports back through broadcasts, which arrive in onServerStarted or
 * onError and replace the URL text. Dismissing stops the service and unregisters the receiver, so
 * onCreate must have run before onDismiss.
 */
package com.movie.heaven.ui.and_service;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

import app.dplayer.server.HtmlTemplateWriter;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ToastUtils;

public class AndServiceDialog extends CenterPopupView implements ServerManager.ServerListener,View.OnClickListener {

    private static final String TAG = "AndServiceDialog";
    private Activity activity;
    private String address;
    private String status;

    private TextView urlView;
    private TextView leftButton;
    private TextView rightButton;



    public AndServiceDialog(@NonNull Activity context, String status,String address) {
        super(context);
        activity = context;
        this.status = status;
        this.address = address;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_and_service;
    }

    @Override
    public void onError(String message) {
        // Overwrites the shown address with the error message behind a fixed prefix.
        urlView.setText("错误：" + message);
    }

    @Override
    public void onServerStopped() {
        LogUtil.logErrorWithTag(TAG, "onServerStop: 服务已停止");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // The left button branches on the status string passed to the constructor, not on
                // the server's current state. A loading status only shows a wait toast and an
                // error status is echoed. A status containing "http" copies the displayed URL, and
                // any other status just shows that text.
                if (status.contains("加载")) {
                    ToastUtils.showMessage("正在加载...请稍后");
                } else {
                    if (status.contains("错误")) {
                        ToastUtils.showMessage(status);
                    } else if (status.contains("http")){
                        //点击复制
                        AppUtils.copyToClipboard(activity,urlView.getText().toString());
                        ToastUtils.showMessage("已复制："+urlView.getText().toString());
                    }
                    else {
                        ToastUtils.showMessage(urlView.getText().toString());
                    }
                }
                break;
            case R.id.tv_right:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        urlView = findViewById(R.id.url);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        serverManager = new ServerManager(activity);
        serverManager.setListener(this);
        serverManager.register();
        if (HtmlTemplateWriter.saveHtmlFile(activity, "and_service_dplayer.html", address, status)) {
            serverManager.startCoreService();
        }
    }

    @Override
    public void onDismiss() {
        super.onShow();
        serverManager.stopCoreService();
        serverManager.unregister();
    }

    @Override
    public void onShow() {
        super.onShow();
    }





    private ServerManager serverManager;

    @Override
    public void onServerStarted(String ipAddress) {
        urlView.setText("http://" + ipAddress + ":6677");
    }
}
