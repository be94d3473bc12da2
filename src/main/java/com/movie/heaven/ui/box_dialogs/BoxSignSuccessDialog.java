/*
 * Shows a full-screen popup confirming a successful sign-in, with the amount drawn in a font
 * loaded from app assets and a continue button. The amount is passed to the constructor and
 * written in onCreate. Tapping continue dismisses the popup and then calls an optional listener
 * that the caller registers with setiBtnListener.
 */
package com.movie.heaven.ui.box_dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.movie.heaven.R;

public class BoxSignSuccessDialog extends FullScreenPopupView implements View.OnClickListener {
    private String money;
    private Context hostContext;
    private TextView tvMoney;
    private TextView tvContinue;
    /**
     * Optional callback, and it stays null unless setiBtnListener is called.
     */
    private ContinueListener continueListener;

    public BoxSignSuccessDialog(@NonNull Context context,String money) {
        super(context);
        this.hostContext=context;
        this.money=money;
    }

    public interface ContinueListener{
        public void onContinue();
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_sign_success;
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
        tvContinue = findViewById(R.id.tv_continue);
        // The font file name must match an asset bundled with the app. It is loaded each time
        // onCreate runs.
        Typeface mTypeface = Typeface.createFromAsset(hostContext.getAssets(), "DIN Alternate Bold 2.ttf");
        tvMoney.setTypeface(mTypeface);
        tvMoney.setText(money);
        tvContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_continue:
                // The popup is dismissed before the listener runs, so the listener is free to show
                // another popup.
                dismiss();
                if (null!=continueListener){
                    continueListener.onContinue();
                }
                break;
        }
    }
    /**
     * The listener is read only when continue is tapped, so it can be set any time before that.
     */
    public void setiBtnListener(ContinueListener listener){
        this.continueListener = listener;
    }

}
