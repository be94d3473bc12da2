/*
 * Shows a centered popup with an icon, a title, an HTML message and one button that closes it. The
 * public constructor only stores the values. onCreate runs once the popup's layout is in place,
 * then finds the views and applies the stored values, so every value must be passed in at
 * construction.
 */
package com.movie.heaven.ui.box_red_duobao;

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

public class BoxRedDuoBaoDialog extends CenterPopupView {
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView buttonView;
    private @DrawableRes
    int iconRes;
    private String title;
    private String message;
    private String buttonText;

    private BoxRedDuoBaoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        iconView = this.findViewById(R.id.iv_img);
        titleView = this.findViewById(R.id.tv_title);
        messageView = this.findViewById(R.id.tv_message);
        buttonView = this.findViewById(R.id.tv_btn);

        iconView.setImageResource(iconRes);
        titleView.setText(title);
        // The app name is substituted into the message before HTML parsing. LinkMovementMethod
        // then makes links in the text tappable, such as those in the rule text from the server
        // config.
        messageView.setText(Html.fromHtml(ChannelHelper.replaceAppName(message)));
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public BoxRedDuoBaoDialog(@NonNull Context context, @DrawableRes int iconRes, String title, String message, String buttonText) {
        super(context);
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public int getImplLayoutId() {
        // The inner layout must contain iv_img, tv_title, tv_message and tv_btn, since onCreate
        // looks up all four.
        return R.layout.dialog_box_red_duo_bao_dialog;
    }

}
