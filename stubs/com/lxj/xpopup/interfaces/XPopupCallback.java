// Stand-in for XPopup (com.lxj.xpopup), not served here: popup callbacks set with Builder.setPopupCallback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** 返回 true 表示自己处理了返回键，弹窗不再关闭 */
    boolean onBackPressed(BasePopupView popupView);
}
