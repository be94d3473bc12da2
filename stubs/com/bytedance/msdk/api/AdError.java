// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): AdError, the public fields the app reads.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;
}
