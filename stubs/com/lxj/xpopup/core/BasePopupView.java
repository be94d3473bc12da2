// Stand-in for XPopup (com.lxj.xpopup), not served here: a popup is a view shown in a Dialog over its
// activity; it builds its content once (initPopupContent, then onCreate) and reports show and dismiss.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.ShadowBgAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected ShadowBgAnimator shadowBgAnimator = new ShadowBgAnimator();
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** 弹窗内容的布局，0 表示内容由代码创建 */
    protected int getImplLayoutId() {
        return 0;
    }

    /** 把内容放进弹窗，子类实现 */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getAnimationDuration() {
        return popupInfo.popupAnimation == null ? 0 : 300;
    }

    /** 弹窗内容的面板：浅色底、四周留白，盖在任何页面上都看得清 */
    protected static void asPanel(View panel) {
        int padding = (int) (16 * panel.getResources().getDisplayMetrics().density);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(padding, padding, padding, padding);
    }

    /** 对话框窗口的大小和位置，默认居中包裹内容 */
    protected void initDialogWindow(Window window) {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext()) {
                @Override
                public void onBackPressed() {
                    if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(BasePopupView.this)) {
                        return;
                    }
                    if (popupInfo.isDismissOnBackPressed) {
                        BasePopupView.this.dismiss();
                    }
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!popupInfo.hasShadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            initDialogWindow(window);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // 点击外部关闭时也走这里；其间又显示了则不算
                    if (!((Dialog) d).isShowing()) {
                        markDismissed();
                    }
                }
            });
        }
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        showing = true;
        dialog.show();
        onShow();
        // Only onShow is reported here; XPopup also calls the callback's onCreated and beforeShow.
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // This closes and reports the dismiss at once; XPopup first runs the dismiss animation and
        // reports afterwards.
        dialog.dismiss();
        markDismissed();
    }

    /**
     * Here this is the same as dismiss; XPopup's smartDismiss first hides a soft keyboard that is
     * up.
     */
    public void smartDismiss() {
        dismiss();
    }

    /** 页面关闭时销毁：关掉并丢弃对话框 */
    public void onDestroy() {
        dismiss();
        dialog = null;
    }

    private void markDismissed() {
        if (!showing) {
            return;
        }
        showing = false;
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }
}
