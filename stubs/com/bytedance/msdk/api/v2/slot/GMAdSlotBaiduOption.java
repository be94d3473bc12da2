// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): Baidu slot option (no settings used).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
