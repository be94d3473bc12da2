// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: fetches the version information from the
// update URL and hands it back to the update proxy.
package com.xuexiang.xupdate.proxy;

public interface IUpdateChecker {
    void onBeforeCheck();

    void checkVersion(String url, IUpdateProxy updateProxy);

    void onAfterCheck();
}
