/*
 * Centre popup that shows the money, multiplier and today's claim count passed to its constructor;
 * the values are read only in onCreate, so they must be set before the popup is shown. The close
 * icon only dismisses, while the main button dismisses and then calls the optional listener, which
 * handles whatever comes next.
 */
package com.movie.heaven.ui.box_red_duobao;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

/**
 * 领到福利红包后的弹窗：金额、倍数、今日已领次数；按钮关闭弹窗后再看一个视频领下一个
 */
public class BoxRedDuoBaoSignDialog extends CenterPopupView {
    private String money;
    private String num;
    private String dayNumber;
    private String dayLimit;
    private ButtonClickListener mOnBtnClickListener;

    public BoxRedDuoBaoSignDialog(@NonNull Context context, String money, String num, String dayNumber, String dayLimit) {
        super(context);
        this.money = money;
        this.num = num;
        this.dayNumber = dayNumber;
        this.dayLimit = dayLimit;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_red_duo_bao_sign;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_money)).setText(money);
        ((TextView) findViewById(R.id.tv_num)).setText(num);
        ((TextView) findViewById(R.id.tv_message)).setText("今日已领 " + dayNumber + "/" + dayLimit);
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the popup is gone before the listener starts the next
                // step; with no listener set, the button acts like the close icon.
                dismiss();
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onClick();
                }
            }
        });
    }

    public void setmOnBtnClickListener(ButtonClickListener listener) {
        this.mOnBtnClickListener = listener;
    }

    public interface ButtonClickListener {
        void onClick();
    }
}
