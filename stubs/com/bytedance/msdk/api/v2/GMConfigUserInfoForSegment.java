// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMConfigUserInfoForSegment.
package com.bytedance.msdk.api.v2;

public class GMConfigUserInfoForSegment {
    private String userId;
    private String channel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
