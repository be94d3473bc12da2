// Stand-in for XPopup (com.lxj.xpopup), not served here: the settings XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDestroyOnDismiss;
    public PopupAnimation popupAnimation;
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public boolean enableDrag = true;
    public boolean hasBlurBg;
    public boolean isDarkTheme;
    public XPopupCallback xPopupCallback;
}
