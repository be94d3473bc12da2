/*
 * Shows a full-screen sign-in popup with an amount, a message, a sign button, a close button and
 * three images that bob continuously. The amount and message are passed to the constructor and
 * only written into their views in onCreate. One click handler serves both buttons. The sign
 * button opens the daily sign-in screen and leaves the popup open, while the close button
 * dismisses it.
 */
package com.movie.heaven.ui.box_dialogs;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.movie.heaven.R;
import com.movie.heaven.ui.box_sign.BoxDaySignActivity;

public class BoxSignDialog extends FullScreenPopupView implements View.OnClickListener {
    private TextView tvMoney;
    private TextView tvMessage;
    private TextView tvSign;
    private String money;
    private String message;
    private ImageView ivClose;
    private ImageView ivAnim1;
    private ImageView ivAnim2;
    private ImageView ivAnim3;

    /**
     * The text values are held until onCreate, because the views do not exist before the layout is
     * inflated.
     */
    public BoxSignDialog(@NonNull Context context, String money, String message) {
        super(context);
        this.money = money;
        this.message = message;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_sign;
    }
    //完全可见执行
    @Override
    public void onShow() {
        super.onShow();
    }

    //完全消失执行
    @Override
    public void onDismiss() {
        super.onShow();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        tvMoney = findViewById(R.id.tv_money);
        tvMessage = findViewById(R.id.tv_message);
        tvMoney.setText(money);
        tvMessage.setText(message);
        tvSign = findViewById(R.id.tv_sign);
        // The dialog itself is the click listener, and onClick tells the buttons apart by view id.
        tvSign.setOnClickListener(this);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        ivAnim1 = findViewById(R.id.iv_anim_1);
        ivAnim2 = findViewById(R.id.iv_anim_2);
        ivAnim3 = findViewById(R.id.iv_anim_3);
        // Each image moves 20 px right and 60 px down over 1000 ms, then reverses, and the cycle
        // repeats forever.
        TranslateAnimation animation1=new TranslateAnimation(0,20,0,60);
        animation1.setDuration(1000);
        animation1.setRepeatCount(Animation.INFINITE);
        animation1.setRepeatMode(Animation.REVERSE);
        ivAnim1.setAnimation(animation1);
        // All three images share one animation object, so they move in step rather than
        // independently.
        ivAnim2.setAnimation(animation1);
        ivAnim3.setAnimation(animation1);
        animation1.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sign:
               // The popup is not dismissed here, so it stays open behind the sign-in screen.
               BoxDaySignActivity.invoke(getContext());
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
