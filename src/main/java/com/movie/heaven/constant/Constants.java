/*
 * Holds the permission sets requested at start, each pairing an Android permission with the text
 * shown to explain it; the market set keeps only the storage entry.
 */
package com.movie.heaven.constant;

import android.Manifest;

import com.movie.heaven.been.PermissionModel;

public class Constants {

    /**
     * 启动时申请的权限
     */
    public static final PermissionModel[] PERMISSIONS = {
            new PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储：保存账号、下载视频和安装包"),
            new PermissionModel(Manifest.permission.READ_PHONE_STATE, "电话：识别设备，用于账号与广告"),
    };

    /**
     * 应用市场包只申请存储权限
     */
    public static final PermissionModel[] MARKET_PERMISSIONS = {
            new PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储：保存账号、下载视频和安装包"),
    };
}
