/*
 * An event object carrying three boolean flags: isFinishAll, isRefresh and isContinueApi. The
 * constructor sets all three and setters can change them later. toString renders them for logging.
 */
package com.movie.heaven.been;

public class AllSnifferFinsihEvent {
    private  boolean isFinishAll;
    private  boolean isRefresh;
    private  boolean isContinueApi = false;//是否需要继续显示下一个

    /**
     * This is the only constructor and it sets every flag, so the false initializer on
     * isContinueApi never survives construction.
     */
    public AllSnifferFinsihEvent(boolean isFinishAll, boolean isRefresh, boolean isContinueApi) {
        this.isFinishAll = isFinishAll;
        this.isRefresh = isRefresh;
        this.isContinueApi = isContinueApi;
    }

    public boolean isContinueApi() {
        return isContinueApi;
    }

    public boolean isFinishAll() {
        return isFinishAll;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setContinueApi(boolean continueApi) {
        isContinueApi = continueApi;
    }

    public void setFinishAll(boolean finishAll) {
        isFinishAll = finishAll;
    }

    public void setRefresh(boolean refresh) {
        this.isRefresh = refresh;
    }


    @Override
    public String toString() {
        return "AllSnifferFinsihEvent{" +
                "isFinishAll=" + isFinishAll +
                ", isPlay=" + isRefresh +
                ", isContinueApi=" + isContinueApi +
                '}';
    }
}
