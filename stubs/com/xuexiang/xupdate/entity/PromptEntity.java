// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: how the update prompt should look, as set
// on UpdateManager.Builder.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
    private final int themeColor;
    private final int topResId;
    private final boolean supportBackgroundUpdate;

    public PromptEntity(int themeColor, int topResId, boolean supportBackgroundUpdate) {
        this.themeColor = themeColor;
        this.topResId = topResId;
        this.supportBackgroundUpdate = supportBackgroundUpdate;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getTopResId() {
        return topResId;
    }

    public boolean isSupportBackgroundUpdate() {
        return supportBackgroundUpdate;
    }
}
