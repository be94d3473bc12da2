/*
 * Represents one banner slide, either a text-and-image item or a GMNativeAd item, told apart by
 * viewType. Each constructor fills only its own kind's fields and leaves the others null, and
 * baseAdBeen is attached separately through its setter.
 */
package com.movie.heaven.been.banner;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.movie.heaven.been.base.BaseAdBeen;

public class BannerDataBean {
    //文本
    public static final int ITEM_TEXT = 1;
    //广告
    public static final int ITEM_AD = 2;

    private String imageUrl;
    private String title;

    /**
     * Taken from the constructor argument as given; new BannerDataBean(ad, ITEM_AD) stores 2 here
     * while imageUrl and title stay null.
     */
    private int viewType;

    private GMNativeAd view;
    private BaseAdBeen baseAdBeen;

    public BannerDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public BannerDataBean(GMNativeAd view, int viewType) {
        this.view = view;
        this.viewType = viewType;
    }

    public BaseAdBeen getBaseAdBeen() {
        return baseAdBeen;
    }

    public void setBaseAdBeen(BaseAdBeen baseAdBeen) {
        this.baseAdBeen = baseAdBeen;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GMNativeAd getView() {
        return view;
    }

    public void setView(GMNativeAd view) {
        this.view = view;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
