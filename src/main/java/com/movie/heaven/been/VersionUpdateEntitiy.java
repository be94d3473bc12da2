/*
 * Describes the result of an update check: version details, five boolean switches and a nested
 * MDownloadEntity with the download source and file details. The outer and nested classes both
 * implement Serializable, so the whole object graph can go through Java serialization together. It
 * is a passive record, and no method checks that the switches agree with one another.
 */
package com.movie.heaven.been;

import java.io.Serializable;

public class VersionUpdateEntitiy implements Serializable {

    /**
     * Null until setmDownloadEntity is called; when set it is serialized along with this object,
     * which is why MDownloadEntity must stay Serializable.
     */
    private MDownloadEntity mDownloadEntity;
    /**
     * All five flags default to false, so for example ismHasUpdate() reads false until
     * setmHasUpdate(true) is called.
     */
    private boolean mHasUpdate;
    private boolean mIsAutoInstall;
    private boolean mIsForce;
    private boolean mIsIgnorable;
    private boolean mIsSilent;
    /**
     * The only numeric version value here, defaulting to 0; mVersionName beside it is free text.
     */
    private int mVersionCode;
    private String mUpdateContent;
    private String mVersionName;

    public MDownloadEntity getmDownloadEntity() {
        return mDownloadEntity;
    }

    public void setmDownloadEntity(MDownloadEntity mDownloadEntity) {
        this.mDownloadEntity = mDownloadEntity;
    }

    public boolean ismHasUpdate() {
        return mHasUpdate;
    }

    public void setmHasUpdate(boolean mHasUpdate) {
        this.mHasUpdate = mHasUpdate;
    }

    public boolean ismIsAutoInstall() {
        return mIsAutoInstall;
    }

    public void setmIsAutoInstall(boolean mIsAutoInstall) {
        this.mIsAutoInstall = mIsAutoInstall;
    }

    public boolean ismIsForce() {
        return mIsForce;
    }

    public void setmIsForce(boolean mIsForce) {
        this.mIsForce = mIsForce;
    }

    public boolean ismIsIgnorable() {
        return mIsIgnorable;
    }

    public void setmIsIgnorable(boolean mIsIgnorable) {
        this.mIsIgnorable = mIsIgnorable;
    }

    public boolean ismIsSilent() {
        return mIsSilent;
    }

    public void setmIsSilent(boolean mIsSilent) {
        this.mIsSilent = mIsSilent;
    }

    public int getmVersionCode() {
        return mVersionCode;
    }

    public void setmVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public String getmUpdateContent() {
        return mUpdateContent;
    }

    public void setmUpdateContent(String mUpdateContent) {
        this.mUpdateContent = mUpdateContent;
    }

    public String getmVersionName() {
        return mVersionName;
    }

    public void setmVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    /**
     * Declared static so an instance holds no hidden reference to an outer VersionUpdateEntitiy; a
     * non-static inner class would pull that outer object into its own serialized form.
     */
    public static class MDownloadEntity implements Serializable{

        private String mDownloadBrowser;
        private String mDownloadUrl;
        private boolean mIsShowNotification;
        /**
         * Kept as text exactly as supplied; nothing here computes it or checks it against a
         * downloaded file, and mSize is likewise a String.
         */
        private String mMd5;
        private String mSize;

        public String getmDownloadBrowser() {
            return mDownloadBrowser;
        }

        public void setmDownloadBrowser(String mDownloadBrowser) {
            this.mDownloadBrowser = mDownloadBrowser;
        }

        public String getmDownloadUrl() {
            return mDownloadUrl;
        }

        public void setmDownloadUrl(String mDownloadUrl) {
            this.mDownloadUrl = mDownloadUrl;
        }

        public boolean ismIsShowNotification() {
            return mIsShowNotification;
        }

        public void setmIsShowNotification(boolean mIsShowNotification) {
            this.mIsShowNotification = mIsShowNotification;
        }

        public String getmMd5() {
            return mMd5;
        }

        public void setmMd5(String mMd5) {
            this.mMd5 = mMd5;
        }

        public String getmSize() {
            return mSize;
        }

        public void setmSize(String mSize) {
            this.mSize = mSize;
        }
    }
}
