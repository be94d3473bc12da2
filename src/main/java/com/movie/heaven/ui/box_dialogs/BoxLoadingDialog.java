/*
 * Centered popup that displays the loading layout and looks up its image view when the content is
 * initialised. It takes nothing beyond the context and offers no callbacks.
 */
package com.movie.heaven.ui.box_dialogs;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

public class BoxLoadingDialog extends CenterPopupView
{
    private ImageView imageView;
    public BoxLoadingDialog(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        imageView = findViewById(R.id.iv_img);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_loading;
    }

    @Override
    public void onDismiss() {
        super.onShow();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
