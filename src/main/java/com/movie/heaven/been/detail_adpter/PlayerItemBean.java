/*
 * One episode entry: title, final video URL (JSON key url), play-page URL, a clicked flag and
 * extra strings for split, header, video format and API URL. It is a Parcelable, so lists of it
 * can be nested inside PlayerGroupBeen parcels. All eight fields are sent, in a fixed order shared
 * by writeToParcel and the Parcel constructor.
 */
package com.movie.heaven.been.detail_adpter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/*
详情界面集
 */
public class PlayerItemBean implements Parcelable {
    private String title;	                        //标题
    @SerializedName("url")
    private String videoUrl;	                    //是最终视频链接
    private String sourceUrl;	                    //播放页链接
    /**
     * This flag is parcelled too, so a clicked state set through setClick survives when the item
     * is passed between components.
     */
    private boolean isClick;	                    //是否点击了
    private String split;	
    private String header;	
    private String videoFormat;//视频格式
    private String apiUrl;	

    public String getApiUrl() {
        return apiUrl;
    }

    public String getHeader() {
        return header;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSplit() {
        return split;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public PlayerItemBean() {
    }

    /**
     * Convenience constructor for the three core values; isClick starts false and the other
     * strings stay null.
     */
    public PlayerItemBean(String title, String videoUrl, String sourceUrl) {
        this.title = title;
        this.videoUrl = videoUrl;
        this.sourceUrl = sourceUrl;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.videoUrl);
        dest.writeString(this.sourceUrl);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isClick ? (byte) 1 : (byte) 0);
        dest.writeString(this.split);
        dest.writeString(this.header);
        dest.writeString(this.videoFormat);
        dest.writeString(this.apiUrl);
    }

    /**
     * Reads three strings, one byte, then four strings, the same sequence writeToParcel writes. A
     * new field must go at the same position in both methods.
     */
    public PlayerItemBean(Parcel in) {
        this.title = in.readString();
        this.videoUrl = in.readString();
        this.sourceUrl = in.readString();
        this.isClick = in.readByte() != 0;
        this.split = in.readString();
        this.header = in.readString();
        this.videoFormat = in.readString();
        this.apiUrl = in.readString();
    }

    /**
     * PlayerGroupBeen's createTypedArrayList uses this to rebuild each list element, and newArray
     * lets Android allocate typed arrays.
     */
    public static final Creator<PlayerItemBean> CREATOR = new Creator<PlayerItemBean>() {
        @Override
        public PlayerItemBean createFromParcel(Parcel source) {
            return new PlayerItemBean(source);
        }

        @Override
        public PlayerItemBean[] newArray(int size) {
            return new PlayerItemBean[size];
        }
    };
}
