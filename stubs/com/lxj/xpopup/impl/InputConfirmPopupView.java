// Stand-in for XPopup (com.lxj.xpopup), not served here: the input popup of Builder.asInputConfirm; the
// confirm button hands the typed text to its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final CharSequence hint;
    private final OnInputConfirmListener inputConfirmListener;
    public EditText et_input;

    public InputConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                                 CharSequence hint, OnInputConfirmListener inputConfirmListener) {
        super(context, title, content, null, null, null, null, false);
        this.hint = hint;
        this.inputConfirmListener = inputConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_input = new EditText(getContext());
        et_input.setHint(hint);
        // 放在标题和内容之后、按钮之前
        contentLayout.addView(et_input, 2);
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            // Passes the text exactly as typed, while XPopup's own input popup trims leading and
            // trailing whitespace before handing it to the listener.
            inputConfirmListener.onConfirm(et_input.getText().toString());
        }
    }
}
