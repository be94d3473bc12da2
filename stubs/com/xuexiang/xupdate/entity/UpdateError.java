// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: why an update check ended without a prompt.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /** 上一次检查还没结束 */
    public static final int CHECK_UPDATING = 2003;
    /** 已经是最新版 */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** 请求版本信息失败 */
    public static final int CHECK_NET_REQUEST = 2005;
    /** 版本信息解析失败 */
    public static final int CHECK_PARSE = 2006;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
