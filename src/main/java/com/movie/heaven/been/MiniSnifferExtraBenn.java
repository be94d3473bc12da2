/*
 * A Parcelable bundle of two settings objects, XWebSetting and MyWebSetting, plus a source URL, an
 * API id, an API URL and an isTop flag, so the set can travel between Android components.
 * writeToParcel and the Parcel constructor must handle the six values in the same order. CREATOR
 * uses that constructor to rebuild instances.
 */
package com.movie.heaven.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylavex.xwebview.util.webutil.XWebSetting;

public class MiniSnifferExtraBenn implements Parcelable {
    /**
     * Both constructors assign these fields directly, so the default objects created here are
     * always replaced.
     */
    private XWebSetting xWebSetting = new XWebSetting();
    private MyWebSetting myWebSetting = new MyWebSetting();

    private String sourceUrl;
    private String apiId;
    private String apiUrl;
    private boolean isTop;


    public MiniSnifferExtraBenn(XWebSetting xWebSetting, MyWebSetting myWebSetting, String sourceUrl, String apiId, String apiUrl, boolean isTop) {
        this.xWebSetting = xWebSetting;
        this.myWebSetting = myWebSetting;
        this.sourceUrl = sourceUrl;
        this.apiId = apiId;
        this.apiUrl = apiUrl;
        this.isTop = isTop;
    }

    public String getApiId() {
        return apiId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public MyWebSetting getMyWebSetting() {
        return myWebSetting;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public XWebSetting getxWebSetting() {
        return xWebSetting;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setMyWebSetting(MyWebSetting myWebSetting) {
        this.myWebSetting = myWebSetting;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setxWebSetting(XWebSetting xWebSetting) {
        this.xWebSetting = xWebSetting;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the bean carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeParcelable(this.xWebSetting, i);
        dest.writeParcelable(this.myWebSetting, i);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.apiId);
        dest.writeString(this.apiUrl);
        // isTop is stored as one byte, 1 for true and 0 for false, and read back with != 0.
        dest.writeByte((byte) (isTop ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering or adding a field on
     * one side only shifts every later read and corrupts the rest of the values.
     */
    public MiniSnifferExtraBenn(Parcel in) {
        // Each nested type's class loader is passed so readParcelable can locate that type's
        // CREATOR.
        this.xWebSetting = in.readParcelable(XWebSetting.class.getClassLoader());
        this.myWebSetting = in.readParcelable(MyWebSetting.class.getClassLoader());
        this.sourceUrl = in.readString();
        this.apiId = in.readString();
        this.apiUrl = in.readString();
        this.isTop = in.readByte() != 0;
    }

    public static final Creator<MiniSnifferExtraBenn> CREATOR = new Creator<MiniSnifferExtraBenn>() {
        @Override
        public MiniSnifferExtraBenn createFromParcel(Parcel source) {
            return new MiniSnifferExtraBenn(source);
        }

        @Override
        public MiniSnifferExtraBenn[] newArray(int size) {
            return new MiniSnifferExtraBenn[size];
        }
    };
}
