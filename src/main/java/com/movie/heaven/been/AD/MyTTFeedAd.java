/*
 * Wraps one GMNativeAd feed ad as a multi-type list item; getItemType returns the fixed type 5,
 * which picks the layout the adapter registered for 5.
 */
package com.movie.heaven.been.AD;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyTTFeedAd implements MultiItemEntity {


    private GMNativeAd feedAd;

    public MyTTFeedAd(GMNativeAd feedAd) {
        this.feedAd = feedAd;
    }

    public GMNativeAd getFeedAd() {
        return feedAd;
    }

    public void setFeedAd(GMNativeAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
