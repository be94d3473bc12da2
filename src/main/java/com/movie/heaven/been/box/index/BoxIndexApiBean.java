/*
 * The top-level index response: "data" holds the list of category rows and "nav" holds one banner
 * object.
 */
package com.movie.heaven.been.box.index;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoxIndexApiBean {


    @SerializedName("data")
    private List<BoxIndexRecyclerBean> data;
    @SerializedName("nav")
    private BoxIndexBannerBean nav;

    /**
     * Returns the deserialized list reference itself, not a copy; it is null if the JSON had no
     * "data" key.
     */
    public List<BoxIndexRecyclerBean> getData() {
        return data;
    }

    public BoxIndexBannerBean getNav() {
        return nav;
    }

    public void setData(List<BoxIndexRecyclerBean> data) {
        this.data = data;
    }

    public void setNav(BoxIndexBannerBean nav) {
        this.nav = nav;
    }
}
