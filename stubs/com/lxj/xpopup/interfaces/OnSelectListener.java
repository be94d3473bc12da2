// Stand-in for XPopup (com.lxj.xpopup), not served here: the row chosen in a bottom list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
