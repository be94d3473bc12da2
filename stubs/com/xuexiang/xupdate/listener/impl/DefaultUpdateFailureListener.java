// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: the default failure listener logs the error.
package com.xuexiang.xupdate.listener.impl;

import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

public class DefaultUpdateFailureListener implements OnUpdateFailureListener {
    @Override
    public void onFailure(UpdateError error) {
        Log.e("XUpdate", "update failed: " + error.getCode() + " " + error.getMessage());
    }
}
