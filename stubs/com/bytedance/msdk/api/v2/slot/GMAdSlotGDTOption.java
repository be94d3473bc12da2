// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GDT slot option (no settings used).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
