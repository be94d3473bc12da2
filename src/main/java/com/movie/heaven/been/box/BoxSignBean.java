/*
 * Sign-in state with a title, a maxReceive amount kept as text, and an isShowPop flag whose
 * accessors drop the "is" prefix: isShowPop() and setShowPop().
 */
package com.movie.heaven.been.box;

public class BoxSignBean {

    private String title;
    private String maxReceive;
    private boolean isShowPop;

    public String getMaxReceive() {
        return maxReceive;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowPop() {
        return isShowPop;
    }

    public void setMaxReceive(String maxReceive) {
        this.maxReceive = maxReceive;
    }

    public void setShowPop(boolean showPop) {
        isShowPop = showPop;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
