// Stand-in for XPopup (com.lxj.xpopup), not served here: confirm button of an input popup, with the text typed.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
