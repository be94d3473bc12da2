/*
 * Six boolean switches for the web view, made Parcelable so they can travel in an Intent or across
 * processes. By default every filter is off and the long-press menu and progress bar are on.
 * writeToParcel and the Parcel constructor write and read one byte per field in the same order. A
 * new field has to be added at the same position in both.
 */
package com.cylavex.xwebview.util.webutil;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DWebView 的设置，由 DWebView.applySetting() 生效
 */
public class XWebSetting implements Parcelable {

    private boolean filterDownLoad = false;//不响应网页下载
    private boolean filterScheme = false;//只放行迅雷 scheme
    private boolean filterImage = false;//不加载网络图片
    private boolean filterJsAlert = false;//屏蔽 js 弹窗
    private boolean showLongClick = true;//长按菜单
    private boolean showProgress = true;//进度条

    public XWebSetting() {
    }

    public boolean isFilterDownLoad() {
        return filterDownLoad;
    }

    public void setFilterDownLoad(boolean filterDownLoad) {
        this.filterDownLoad = filterDownLoad;
    }

    public boolean isFilterScheme() {
        return filterScheme;
    }

    public void setFilterScheme(boolean filterScheme) {
        this.filterScheme = filterScheme;
    }

    public boolean isFilterImage() {
        return filterImage;
    }

    public void setFilterImage(boolean filterImage) {
        this.filterImage = filterImage;
    }

    public boolean isFilterJsAlert() {
        return filterJsAlert;
    }

    public void setFilterJsAlert(boolean filterJsAlert) {
        this.filterJsAlert = filterJsAlert;
    }

    public boolean isShowLongClick() {
        return showLongClick;
    }

    public void setShowLongClick(boolean showLongClick) {
        this.showLongClick = showLongClick;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0. Parcel stores no names, so a field is
        // identified only by its position.
        dest.writeByte((byte) (filterDownLoad ? 1 : 0));
        dest.writeByte((byte) (filterScheme ? 1 : 0));
        dest.writeByte((byte) (filterImage ? 1 : 0));
        dest.writeByte((byte) (filterJsAlert ? 1 : 0));
        dest.writeByte((byte) (showLongClick ? 1 : 0));
        dest.writeByte((byte) (showProgress ? 1 : 0));
    }

    protected XWebSetting(Parcel in) {
        // Fields are read in the order writeToParcel wrote them, and any non-zero byte is true.
        // Reordering either side would silently swap settings, for example giving filterImage the
        // value of filterScheme.
        filterDownLoad = in.readByte() != 0;
        filterScheme = in.readByte() != 0;
        filterImage = in.readByte() != 0;
        filterJsAlert = in.readByte() != 0;
        showLongClick = in.readByte() != 0;
        showProgress = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<XWebSetting> CREATOR = new Creator<XWebSetting>() {
        @Override
        public XWebSetting createFromParcel(Parcel source) {
            return new XWebSetting(source);
        }

        @Override
        public XWebSetting[] newArray(int size) {
            return new XWebSetting[size];
        }
    };
}
