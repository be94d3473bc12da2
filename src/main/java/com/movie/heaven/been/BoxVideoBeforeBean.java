/*
 * Plain data holder whose only field, dataId, is set and read through its accessors.
 */
package com.movie.heaven.been;

/**
 * 看激励视频前向盒子接口登记，返回的 dataId 在看完后上报时带回。
 */
public class BoxVideoBeforeBean {

    private String dataId;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
