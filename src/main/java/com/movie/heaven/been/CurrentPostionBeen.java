/*
 * A mutable pair of int indices, sourcePostion and videoPostion, set together by the constructor
 * and changed one at a time through setters; no range check is made, so negative or out-of-range
 * values are stored unchanged.
 */
package com.movie.heaven.been;

public class CurrentPostionBeen {
    private int sourcePostion;
    private int videoPostion;

    public CurrentPostionBeen(int sourcePostion, int videoPostion) {
        this.sourcePostion = sourcePostion;
        this.videoPostion = videoPostion;
    }

    public int getSourcePostion() {
        return sourcePostion;
    }

    public int getVideoPostion() {
        return videoPostion;
    }

    public void setSourcePostion(int sourcePostion) {
        this.sourcePostion = sourcePostion;
    }

    public void setVideoPostion(int videoPostion) {
        this.videoPostion = videoPostion;
    }
}
