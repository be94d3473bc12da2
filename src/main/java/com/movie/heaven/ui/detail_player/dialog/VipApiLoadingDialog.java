/*
 * Centered popup with a changeable message and a cancel button. setMessage can run before or after
 * the views exist: the message is stored, and refreshMessage applies it once titleView is found,
 * which onCreate triggers too. Each update is posted to the view and animated with a fade and a
 * bounds change, and a null or empty message hides the title. Cancel only calls the listener, and
 * dismissing clears and hides the title.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

public class VipApiLoadingDialog extends CenterPopupView {

    private TextView titleView;
    private TextView cancelView;
    private CharSequence message;
    private CancelClickListener listener;

    public VipApiLoadingDialog(@NonNull Context context) {
        super(context);
        addInnerContent();
    }

    /**
     * Returns this so calls can be chained on a new instance.
     */
    public VipApiLoadingDialog setMessage(CharSequence message) {
        this.message = message;
        refreshMessage();
        return this;
    }

    public void refreshMessage() {
        // Before onCreate, titleView is null, so the message is only stored; the refreshMessage
        // call at the end of onCreate shows it.
        if (titleView == null) {
            return;
        }
        // View.post runs the update on the UI thread, so setMessage can be called from other
        // threads.
        post(new Runnable() {
            @Override
            public void run() {
                // Animates the title's visibility change and the container's resize over the
                // popup's animation duration.
                TransitionManager.beginDelayedTransition(centerPopupContainer,
                        new TransitionSet()
                                .setDuration(getAnimationDuration())
                                .addTransition(new Fade())
                                .addTransition(new ChangeBounds()));

                if (message == null || message.length() == 0) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(message);
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sniffer_vip_api_loading;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        //点击取消的按钮
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss the popup itself; closing it is left to the listener.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });

        refreshMessage();
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (titleView == null) {
            return;
        }
        // Clearing here stops a reused instance from flashing the old text on its next show; the
        // stored message field is kept.
        titleView.setText("");
        titleView.setVisibility(View.GONE);
    }

    public void setiTvCancelListener(CancelClickListener listener) {
        this.listener = listener;
    }

    public interface CancelClickListener {
        void onClick();
    }
}
