// Stand-in for the ShareTrace SDK (cn.net.shoot.sharetracesdk), a service not rebuilt here: no network;
// getInstallTrace answers at once with the install parameters set by setParamsData (a test sets them),
// or with an error when none were set.
package cn.net.shoot.sharetracesdk;

public class ShareTrace {
    private static String sParamsData;

    /** 安装参数，例如 "code=AB12"；null 表示没有安装参数 */
    public static void setParamsData(String paramsData) {
        sParamsData = paramsData;
    }

    /**
     * Answers before returning, on the calling thread; the SDK answers asynchronously.
     */
    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (sParamsData == null) {
            listener.onError(-1, "no install params");
        } else {
            listener.onInstall(new AppData(sParamsData));
        }
    }
}
