// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): dislike callback of a feed ad.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
