/*
 * A mutable description of an available update: download URL, version name and code, update text,
 * a force flag, a has-update flag and a download browser value. No constructor is declared, so
 * mVersionCode starts at 0, both flags start false and every reference is null until the setters
 * run. The accessors keep the m prefix in their names, as in getmVersionCode.
 */
package com.movie.heaven.been;

public class UpdateEntity {

    private String mDownloadUrl;
    private String mVersionName;
    private int mVersionCode;
    /**
     * Typed as CharSequence rather than String, so it can hold styled text such as a Spanned, and
     * callers that need a String must convert it.
     */
    private CharSequence mUpdateContent;
    private boolean mIsForce;
    private boolean mHasUpdate;
    private String mDownloadBrowser;

    public String getmDownloadBrowser() {
        return mDownloadBrowser;
    }

    public String getmDownloadUrl() {
        return mDownloadUrl;
    }

    public CharSequence getmUpdateContent() {
        return mUpdateContent;
    }

    public int getmVersionCode() {
        return mVersionCode;
    }

    public String getmVersionName() {
        return mVersionName;
    }

    public boolean ismHasUpdate() {
        return mHasUpdate;
    }

    public boolean ismIsForce() {
        return mIsForce;
    }

    public void setmDownloadBrowser(String mDownloadBrowser) {
        this.mDownloadBrowser = mDownloadBrowser;
    }

    public void setmDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public void setmHasUpdate(boolean mHasUpdate) {
        this.mHasUpdate = mHasUpdate;
    }

    public void setmIsForce(boolean mIsForce) {
        this.mIsForce = mIsForce;
    }

    public void setmUpdateContent(CharSequence mUpdateContent) {
        this.mUpdateContent = mUpdateContent;
    }

    public void setmVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public void setmVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }
}
