// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMAdEcpmInfo, the getters the app logs.
// The stand-in runs no bidding, so its ads never hand one out (getMultiBiddingEcpm() is null).
package com.bytedance.msdk.api;

/**
 * No field is ever set here, so every getter gives null or 0.
 */
public class GMAdEcpmInfo {
    private String adNetworkPlatformId;
    private String adNetworkRitId;
    private int reqBiddingType;
    private String preEcpm;
    private String levelTag;
    private String errorMsg;

    public String getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public int getReqBiddingType() {
        return reqBiddingType;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getLevelTag() {
        return levelTag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
