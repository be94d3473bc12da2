/*
 * Shows a centered popup with a QQ number and a button that opens a QQ chat with that number. The
 * number comes in through the public constructor and is only read in onCreate, which fills the
 * label and wires the click handler. Tapping the button either opens the chat through the mqqwpa
 * scheme or shows a toast when QQ is not installed.
 */
package com.movie.heaven.ui.box_dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

import app.util.DeviceUtil;
import app.util.ToastUtils;

public class BoxQQDialog extends CenterPopupView {
    private String qq;
    private TextView tvQq;
    private TextView tvBtn;
    private Context hostContext;

    private BoxQQDialog(@NonNull Context context) {
        super(context);
    }

    public BoxQQDialog(@NonNull Context context,String qq) {
        super(context);
        // The caller's context is kept for the install check and for starting the chat activity.
        this.hostContext=context;
        this.qq=qq;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_qq;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        tvQq = findViewById(R.id.tv_qq);
        tvBtn = findViewById(R.id.tv_btn);
        tvQq.setText("QQ："+qq);
        String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq+"&version=1";
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat intent is started only when the QQ package is found on the device.
                if (DeviceUtil.isAppInstalled(hostContext, "com.tencent.mobileqq")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    hostContext.startActivity(intent);
                }else {
                    ToastUtils.showMessage("未安装QQ应用");
                }
            }
        });

    }
}
