/*
 * Centered popup showing an icon, a title, an HTML message and a single button. All four values
 * come from the public constructor and are applied to the views only in onCreate. The message
 * passes through ChannelHelper.replaceAppName before it is parsed as HTML, and LinkMovementMethod
 * makes any links in it clickable. Pressing the button first dismisses the popup and then calls
 * the optional ButtonListener.
 */
package com.movie.heaven.ui.box_dialogs;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

import app.util.ChannelHelper;

public class BoxExplainDialog extends CenterPopupView {
    private int iconRes;
    private String title;
    private String message;
    private String buttonText;

    private ImageView imageView;
    private TextView titleView;
    private TextView messageView;
    private TextView buttonView;


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_error;
    }

    /**
     * Private so that every instance gets its content through the five-argument constructor.
     */
    private BoxExplainDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        imageView = this.findViewById(R.id.iv_img);
        titleView = this.findViewById(R.id.tv_title);
        messageView = this.findViewById(R.id.tv_message);
        buttonView = this.findViewById(R.id.tv_btn);
        imageView.setImageResource(iconRes);
        titleView.setText(title);
        messageView.setText(Html.fromHtml(ChannelHelper.replaceAppName(message)));
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so a listener that opens another popup
                // does so after this one has begun closing.
                dismiss();
                if (btnListener != null) {
                    btnListener.onClick();
                }
            }
        });

    }

    public interface ButtonListener {
        void onClick();
    }

    public void setiBtnListener(ButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * Null by default; set it through setiBtnListener before the button is pressed.
     */
    private BoxExplainDialog.ButtonListener btnListener;

    public BoxExplainDialog(@NonNull Context context, @DrawableRes int iconRes, String title, String message, String buttonText) {
        super(context);
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }
}
