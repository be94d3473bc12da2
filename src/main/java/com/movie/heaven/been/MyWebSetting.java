/*
 * A Parcelable group of web view options: a history flag, a user agent, a VIP flag with an API and
 * its title, a page title, an ad flag, four isHide flags and a box game id. The no-argument
 * constructor keeps the field defaults. The Parcel constructor and writeToParcel move the twelve
 * values in one fixed order, and CREATOR rebuilds instances from a Parcel.
 */
package com.movie.heaven.been;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWebSetting implements Parcelable {
    /**
     * Of the flags, only isAddHistory starts true. userAgent, webViewTitle and boxGameId start as
     * empty strings, while vipApi and vipApiTitle start null.
     */
    private boolean isAddHistory = true;
    private String userAgent = "";
    private boolean isVipJiexi = false;
    private String webViewTitle = "";
    private String vipApi;
    private String vipApiTitle;
    private boolean isShowAd = false;

    private boolean isHideSnifferBtn = false;
    private boolean isHideTopTitle = false;
    private boolean isHideFloatMenu = false;
    private boolean isHideBottom = false;

    private String boxGameId = "";

    /**
     * Leaves every field at its declared default.
     */
    public MyWebSetting() {

    }

    public String getBoxGameId() {
        return boxGameId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getVipApi() {
        return vipApi;
    }

    public String getVipApiTitle() {
        return vipApiTitle;
    }

    public String getWebViewTitle() {
        return webViewTitle;
    }

    public boolean isAddHistory() {
        return isAddHistory;
    }

    public boolean isHideBottom() {
        return isHideBottom;
    }

    public boolean isHideFloatMenu() {
        return isHideFloatMenu;
    }

    public boolean isHideSnifferBtn() {
        return isHideSnifferBtn;
    }

    public boolean isHideTopTitle() {
        return isHideTopTitle;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public boolean isVipJiexi() {
        return isVipJiexi;
    }

    public void setAddHistory(boolean addHistory) {
        isAddHistory = addHistory;
    }

    public void setBoxGameId(String boxGameId) {
        this.boxGameId = boxGameId;
    }

    public void setHideBottom(boolean hideBottom) {
        isHideBottom = hideBottom;
    }

    public void setHideFloatMenu(boolean hideFloatMenu) {
        isHideFloatMenu = hideFloatMenu;
    }

    public void setHideSnifferBtn(boolean hideSnifferBtn) {
        isHideSnifferBtn = hideSnifferBtn;
    }

    public void setHideTopTitle(boolean hideTopTitle) {
        isHideTopTitle = hideTopTitle;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVipApi(String vipApi) {
        this.vipApi = vipApi;
    }

    public void setVipApiTitle(String vipApiTitle) {
        this.vipApiTitle = vipApiTitle;
    }

    public void setVipJiexi(boolean vipJiexi) {
        isVipJiexi = vipJiexi;
    }

    public void setWebViewTitle(String webViewTitle) {
        this.webViewTitle = webViewTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isAddHistory ? 1 : 0));
        dest.writeString(this.userAgent);
        dest.writeByte((byte) (this.isVipJiexi ? 1 : 0));
        dest.writeString(this.webViewTitle);
        dest.writeString(this.vipApi);
        dest.writeString(this.vipApiTitle);
        dest.writeByte((byte) (this.isShowAd ? 1 : 0));
        dest.writeByte((byte) (this.isHideSnifferBtn ? 1 : 0));
        dest.writeByte((byte) (this.isHideTopTitle ? 1 : 0));
        dest.writeByte((byte) (this.isHideFloatMenu ? 1 : 0));
        dest.writeByte((byte) (this.isHideBottom ? 1 : 0));
        // The write order is byte, string, byte, three strings, five bytes, string. The Parcel
        // constructor reads in this same order, so a new field has to be added at the matching
        // position on both sides.
        dest.writeString(this.boxGameId);
    }

    public MyWebSetting(Parcel in) {
        // Any nonzero byte becomes true, which matches the 1 written for true.
        this.isAddHistory = in.readByte() != 0;
        this.userAgent = in.readString();

        this.isVipJiexi = in.readByte() != 0;
        this.webViewTitle = in.readString();
        // A null written for vipApi or vipApiTitle reads back as null, the same as its default, so
        // no empty-string fallback happens here.
        this.vipApi = in.readString();
        this.vipApiTitle = in.readString();
        this.isShowAd = in.readByte() != 0;
        this.isHideSnifferBtn = in.readByte() != 0;
        this.isHideTopTitle = in.readByte() != 0;
        this.isHideFloatMenu = in.readByte() != 0;
        this.isHideBottom = in.readByte() != 0;
        this.boxGameId = in.readString();
    }

    public static final Creator<MyWebSetting> CREATOR = new Creator<MyWebSetting>() {
        @Override
        public MyWebSetting createFromParcel(Parcel source) {
            return new MyWebSetting(source);
        }

        @Override
        public MyWebSetting[] newArray(int size) {
            return new MyWebSetting[size];
        }
    };
}
