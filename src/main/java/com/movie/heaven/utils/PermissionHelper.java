/*
 * Wraps one runtime permission request at a time for an Activity. request stores the code and the
 * permission list, finds which permissions are not yet granted, and either reports success at once
 * or asks the system. The host forwards onRequestPermissionsResult and onActivityResult to the two
 * handle methods, which check the stored code and then call the callback. setCallback must run
 * before request, because request calls the callback without a null check. release drops the
 * activity and the callback.
 */
package com.movie.heaven.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.movie.heaven.been.PermissionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：全部已授予回调 onPermissionGranted，否则 onPermissionDenied
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }

    private Activity activity;
    private PermissionCallback callback;
    private int requestCode;
    private PermissionModel[] items;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void request(int requestCode, PermissionModel[] items) {
        // Stored so the handle methods can ignore results for other codes and recheck this same
        // list later.
        this.requestCode = requestCode;
        this.items = items;
        List<String> missing = getMissingPermissions();
        if (missing.isEmpty()) {
            callback.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 由 Activity.onRequestPermissionsResult 转入
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        // 申请被打断时 grantResults 为空，按拒绝处理
        if (grantResults.length == 0) {
            callback.onPermissionDenied(requestCode);
            return;
        }
        // One non-granted entry is enough to deny. For grants {0, -1}, the second value fails and
        // onPermissionDenied fires once.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionDenied(requestCode);
                return;
            }
        }
        callback.onPermissionGranted(requestCode);
    }

    /**
     * 由 Activity.onActivityResult 转入：从设置页回来后按当前授权状态重新回调
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored; only the current permission state decides which
        // callback runs.
        if (requestCode != this.requestCode || callback == null || items == null) {
            return;
        }
        if (getMissingPermissions().isEmpty()) {
            callback.onPermissionGranted(requestCode);
        } else {
            callback.onPermissionDenied(requestCode);
        }
    }

    public void release() {
        activity = null;
        callback = null;
    }

    /**
     * Returns the permission strings not yet granted, in the order of items; an item listed twice
     * is added twice.
     */
    private List<String> getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        for (PermissionModel item : items) {
            if (ContextCompat.checkSelfPermission(activity, item.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.getPermission());
            }
        }
        return missing;
    }
}
