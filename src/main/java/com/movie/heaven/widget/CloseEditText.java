/*
 * Adds a tap-to-clear icon to an edit field. setClearIconVisible puts a system close icon in the
 * right compound drawable slot. onTouchEvent clears the text when a finger is lifted over that
 * slot. The icon is created once and then reused.
 */
package com.movie.heaven.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：右侧图标显示时，点它清空内容
 */
public class CloseEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public CloseEditText(Context context) {
        super(context);
    }

    public CloseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the icon on the first call and gives it its intrinsic bounds, because
     * setCompoundDrawables does not size drawables itself. The left, top and bottom drawables are
     * passed back unchanged.
     */
    public void setClearIconVisible(boolean visible) {
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起点落在右侧图标上：清空
        Drawable icon = getCompoundDrawables()[2];
        // The hit area is the horizontal band from the icon's left edge (width minus total right
        // padding) to the inner edge of the right padding. Only ACTION_UP counts, so down and move
        // events still reach the normal handling. Returning true consumes the tap.
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
