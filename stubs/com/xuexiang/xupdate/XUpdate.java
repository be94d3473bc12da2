// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: holds the failure listener and starts an
// UpdateManager.Builder.
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.listener.impl.DefaultUpdateFailureListener;

public class XUpdate {
    private static final XUpdate sInstance = new XUpdate();
    private OnUpdateFailureListener mOnUpdateFailureListener = new DefaultUpdateFailureListener();

    public static XUpdate get() {
        return sInstance;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    static void onUpdateError(int code, String message) {
        sInstance.mOnUpdateFailureListener.onFailure(new UpdateError(code, message));
    }
}
