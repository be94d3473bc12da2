/*
 * Opens XPopup dialogs from static helpers. The explain-style helpers each build a fresh
 * BoxExplainDialog and differ only in its icon. They keep no reference to the dialog, so nothing
 * here can close them later. The loading dialog is the only tracked popup: showLoadingDialog
 * stores it in popupView and dismissPopup closes and clears it, so at most one loading dialog is
 * held at a time.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.movie.heaven.R;
import com.movie.heaven.ui.box_dialogs.BoxExplainDialog;
import com.movie.heaven.ui.box_dialogs.BoxLoadingDialog;

/**
 * 弹窗帮助类
 */
public class DialogHelper {

    /**
     * Holds only the loading dialog. Because it is static, it is shared by every caller and every
     * context until dismissPopup clears it.
     */
    private static BasePopupView popupView;

    public static void dismissPopup() {
        if (popupView != null) {
            popupView.dismiss();
            // Clearing the reference makes a repeated dismissPopup call do nothing.
            popupView = null;
        }
    }
    /**
     *
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param reject 拒绝
     */
    public static void showCompleteDialog(Context context,String title,String content,String reject) {
        if (context == null) {
            return;
        }
        // isDestroyOnDismiss(true) releases the popup once it closes, so every call builds a new
        // dialog.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .hasShadowBg(true)
                .asCustom(new BoxExplainDialog(context, R.mipmap.box_ic_complet,title,content,reject))
                .show();
    }

    public static void showTipDialog(Context context,String title,String content,String reject) {
        if (context == null) {
            return;
        }
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .hasShadowBg(true)
                .asCustom(new BoxExplainDialog(context, R.mipmap.box_ic_tip_close2,title,content,reject))
                .show();
    }

    /**
     * icon may be any drawable resource. The complete, tip and new-rule helpers do the same thing
     * with a fixed icon.
     */
    public static void showExplainDialog(Context context,@DrawableRes int  icon,String title,String content,String reject) {
        if (context == null) {
            return;
        }
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .hasShadowBg(true)
                .asCustom(new BoxExplainDialog(context, icon,title,content,reject))
                .show();
    }

    public static void showLoadingDialog(Context context) {
        // The old loading dialog is dismissed before the null check, so even a call with a null
        // context closes it. Without this, replacing popupView would drop the only reference to a
        // dialog that is still showing.
        dismissPopup();
        if (context == null) {
            return;
        }
        // Unlike the explain dialogs, this one has no shadow background, and it is the only popup
        // kept for a later dismissPopup.
        popupView = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .hasShadowBg(false)
                .asCustom(new BoxLoadingDialog(context))
                .show();
    }

    public static void showNewRuleDialog(Context context, String title,String content,String reject) {
        if (context == null) {
            return;
        }
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .hasShadowBg(true)
                .asCustom(new BoxExplainDialog(context, R.mipmap.box_ic_new_rule,title,content,reject))
                .show();
    }

}
