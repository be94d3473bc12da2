// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: what a checker and a prompter see of the
// running update (UpdateManager).
package com.xuexiang.xupdate.proxy;

import android.content.Context;

public interface IUpdateProxy {
    Context getContext();

    /** 检查器拿到版本信息的原文 */
    void onCheckResult(String result);

    /** 检查器请求失败 */
    void onCheckError(Throwable error);
}
