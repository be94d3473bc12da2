/*
 * Centered confirmation popup inflated from popup_finish_confirm. The "yes" view closes the popup
 * and then calls the registered listener. The "no" view only closes it. The listener is optional
 * and can be set any time before the tap.
 */
package com.movie.heaven.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

/**
 * 退出确认框：确定回调 onClickYes，取消只关闭
 */
public class FinishConfirmPopupView extends CenterPopupView {

    /**
     * Null until setListener is called; while it is null, "yes" behaves like "no".
     */
    private IAgreenmetListener listener;

    public interface IAgreenmetListener {
        void onClickYes();
    }

    public FinishConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public void setListener(IAgreenmetListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_finish_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvYes = findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so the listener runs after the close has already
                // been requested.
                dismiss();
                if (listener != null) {
                    listener.onClickYes();
                }
            }
        });
        TextView tvNo = findViewById(R.id.tv_no);
        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
