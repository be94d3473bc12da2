// Stand-in for XPopup (com.lxj.xpopup), not served here: the shadow colour of a popup's background.
package com.lxj.xpopup.animator;

import android.animation.ArgbEvaluator;
import android.graphics.Color;

public class ShadowBgAnimator {
    public int shadowBgColor = 0x7F000000;

    /** fraction 0 为透明，1 为完整阴影色 */
    public int calculateBgColor(float fraction) {
        return (int) new ArgbEvaluator().evaluate(fraction, Color.TRANSPARENT, shadowBgColor);
    }
}
