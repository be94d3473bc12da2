/*
 * Centered popup with a confirm and a cancel button, both of which close it. Confirm also calls
 * the optional listener set through setiBtnListener. The listener is read at click time, so it can
 * be set before or after the popup is shown.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

public class DlanRecommendDialog extends CenterPopupView {

    private TextView confirmView;
    private TextView cancelView;
    /**
     * Optional; while null, confirm only dismisses.
     */
    private ButtonClickListener listener;

    public DlanRecommendDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_dlan_recommend;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        confirmView = findViewById(R.id.tv_btn);
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the callback fires while the popup is already closing.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void setiBtnListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public interface ButtonClickListener {
        void onClick();
    }

}
