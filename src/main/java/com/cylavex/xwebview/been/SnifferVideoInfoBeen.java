/*
 * Holds one sniffed video. The constructor fills five strings, and the two list positions and the
 * click flag are set afterwards. It crosses processes as a Parcelable: writeToParcel and the
 * Parcel constructor handle the same eight fields in the same order. IService's Stub rebuilds it
 * through CREATOR.
 */
package com.cylavex.xwebview.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 嗅探到的一个视频资源；Parcelable 以便经 IService 跨进程传递
 */
public class SnifferVideoInfoBeen implements Parcelable {

    private String videoUrl;
    private String videoLength;//大小，未知为 "0"
    private String videoName;
    private String videoFormat;//扩展名或 content-type 的 subtype
    private String sourcePageUrl;//所在网页
    /**
     * -1 means no position, the same default DWebView reports when the view tag is unset.
     */
    private int webViewListPostion = -1;
    private int vipApiListPostion = -1;
    /**
     * Changed only through setClick. It is parceled but left out of toString.
     */
    private boolean isClick = false;

    public SnifferVideoInfoBeen(String videoUrl, String videoLength, String videoName, String videoFormat, String sourcePageUrl) {
        this.videoUrl = videoUrl;
        // Values are stored as passed, nulls included. writeString and readString carry null
        // across.
        this.videoLength = videoLength;
        this.videoName = videoName;
        this.videoFormat = videoFormat;
        this.sourcePageUrl = sourcePageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    public int getWebViewListPostion() {
        return webViewListPostion;
    }

    public void setWebViewListPostion(int webViewListPostion) {
        this.webViewListPostion = webViewListPostion;
    }

    public int getVipApiListPostion() {
        return vipApiListPostion;
    }

    public void setVipApiListPostion(int vipApiListPostion) {
        this.vipApiListPostion = vipApiListPostion;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    @Override
    public String toString() {
        return "SnifferVideoInfoBeen{" +
                "videoUrl='" + videoUrl + '\'' +
                ", videoLength='" + videoLength + '\'' +
                ", videoName='" + videoName + '\'' +
                ", videoFormat='" + videoFormat + '\'' +
                ", sourcePageUrl='" + sourcePageUrl + '\'' +
                ", webViewListPostion=" + webViewListPostion +
                ", vipApiListPostion=" + vipApiListPostion +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor must read in exactly this order,
        // and a new field has to go in the same place in both.
        dest.writeString(videoUrl);
        dest.writeString(videoLength);
        dest.writeString(videoName);
        dest.writeString(videoFormat);
        dest.writeString(sourcePageUrl);
        dest.writeInt(webViewListPostion);
        dest.writeInt(vipApiListPostion);
        // The boolean goes across as one byte, 1 or 0, which the constructor turns back with != 0.
        dest.writeByte((byte) (isClick ? 1 : 0));
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR.
     */
    protected SnifferVideoInfoBeen(Parcel in) {
        videoUrl = in.readString();
        videoLength = in.readString();
        videoName = in.readString();
        videoFormat = in.readString();
        sourcePageUrl = in.readString();
        webViewListPostion = in.readInt();
        vipApiListPostion = in.readInt();
        isClick = in.readByte() != 0;
    }

    public static final Creator<SnifferVideoInfoBeen> CREATOR = new Creator<SnifferVideoInfoBeen>() {
        @Override
        public SnifferVideoInfoBeen createFromParcel(Parcel source) {
            return new SnifferVideoInfoBeen(source);
        }

        @Override
        public SnifferVideoInfoBeen[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new SnifferVideoInfoBeen[size];
        }
    };
}
