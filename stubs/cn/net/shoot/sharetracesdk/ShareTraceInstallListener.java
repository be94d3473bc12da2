// Stand-in for the ShareTrace SDK (cn.net.shoot.sharetracesdk), not served here: answer of getInstallTrace.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String message);
}
