/*
 * Video detail record (title from the JSON key title, image URL, info text and a list of strings)
 * parsed by Gson and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, because Parcel values carry no names and are
 * read back strictly in sequence.
 */
package com.movie.heaven.been.detail_adpter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.StringUtils;

import java.util.List;

public class DetailCmsVideoBeen implements Parcelable {

    @SerializedName("title")
    private String videoTitle;
    private String imgUrl;
    private String info;
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    /**
     * Returns "" whenever StringUtils.isBlank reports the stored URL blank; otherwise it returns
     * the stored value.
     */
    public String getImgUrl() {
        if (StringUtils.isBlank(imgUrl)) return "";
        return imgUrl;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Same blank-to-empty rule as getImgUrl. getInfo and getData have no such fallback and return
     * the stored values as they are.
     */
    public String getVideoTitle() {
        if (StringUtils.isBlank(videoTitle)) return "";
        return videoTitle;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    @Override
        public String toString() {
            return "PluginJsVideoBeen{" +
                    "videoTitle='" + videoTitle + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", info='" + info + '\'' +
            ", data=" + data +
            '}';
        }

        public DetailCmsVideoBeen() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.videoTitle);
            dest.writeString(this.imgUrl);
            dest.writeString(this.info);
            // Pairs with createStringArrayList in the Parcel constructor, which builds a new
            // ArrayList from these entries.
            dest.writeStringList(this.data);
        }

        /**
         * Reads title, image URL, info and then the list, matching the write order; swapping any
         * two readString calls would put values in the wrong fields.
         */
        public DetailCmsVideoBeen(Parcel in) {
            this.videoTitle = in.readString();
            this.imgUrl = in.readString();
            this.info = in.readString();
            this.data = in.createStringArrayList();
        }

        /**
         * Required by the Parcelable contract: Android calls createFromParcel to rebuild an
         * instance and newArray to allocate typed arrays.
         */
        public static final Creator<DetailCmsVideoBeen> CREATOR = new Creator<DetailCmsVideoBeen>() {
            @Override
            public DetailCmsVideoBeen createFromParcel(Parcel source) {
                return new DetailCmsVideoBeen(source);
            }

            @Override
            public DetailCmsVideoBeen[] newArray(int size) {
                return new DetailCmsVideoBeen[size];
            }
        };

}
