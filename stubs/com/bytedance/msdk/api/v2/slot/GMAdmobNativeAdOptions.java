// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): Admob native options (no settings used).
package com.bytedance.msdk.api.v2.slot;

public class GMAdmobNativeAdOptions {
}
