/*
 * Centered confirmation popup with a title, a message and two buttons. Views are bound and filled
 * in onCreate. The cancel button dismisses the popup, while the logout button only calls the
 * optional LogoutListener and does not close the popup itself.
 */
package com.movie.heaven.ui.box_dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

public class BoxLogoutDialog extends CenterPopupView
{
    private String title;
    private String message;

    private TextView titleView;
    private TextView messageView;
    private TextView logoutView;
    private TextView cancelView;

    public BoxLogoutDialog(@NonNull Context context, String title, String message)
    {
        super(context);
        this.title = title;
        this.message = message;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        titleView = this.findViewById(R.id.tv_title);
        messageView = this.findViewById(R.id.tv_message);
        titleView.setText(title);
        messageView.setText(message);

        logoutView = this.findViewById(R.id.tv_logot);
        cancelView = this.findViewById(R.id.tv_cancel);

        logoutView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // While no listener has been set through setiBtnListener, pressing this button
                // does nothing.
                if (listener !=null) listener.onLogout();
            }
        });

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_logout;
    }

    public interface LogoutListener
    {
        void onLogout();
    }
    /**
     * Replaces any earlier listener; passing null turns the logout button into a no-op.
     */
    public void setiBtnListener(LogoutListener listener)
    {
        this.listener = listener;
    }
    private LogoutListener listener;
}
