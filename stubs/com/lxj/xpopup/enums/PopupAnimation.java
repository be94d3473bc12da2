// Stand-in for XPopup (com.lxj.xpopup), not served here: the popup animation the code asks for.
package com.lxj.xpopup.enums;

/**
 * Only one constant here; the library's PopupAnimation lists many more animations.
 */
public enum PopupAnimation {
    TranslateAlphaFromTop
}
