/*
 * Application subclass that saves the application Context in a static field for the rest of the
 * app and prepares the download library at startup. isDebug and isLogin read stored preferences on
 * every call, so they reflect later changes without a restart.
 */
package com.movie.heaven.app;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.util.StringUtils;

/**
 * 应用入口：保存全局 Context（偏好设置、数据库都经由它）。
 * 各 SDK（友盟、Bugly、X5、广告）由启动页在同意协议后初始化，不在这里。
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate so later code can call getContext; before onCreate runs,
        // getContext returns null.
        context = getApplicationContext();
        // 下载更新包、广告安装包前需要先 setup
        FileDownloader.setup(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 调试开关，存放在偏好设置 SP_DEBUG 中，默认关闭
     */
    public static boolean isDebug() {
        return ConstantsSpHelper.isDebug();
    }

    /**
     * token 为默认值 "-1"（或为空）即未登录
     */
    public static boolean isLogin() {
        String token = UserSpHelper.getToken();
        // A blank token such as "  ", or the default value, both mean logged out.
        return !StringUtils.isBlank(token) && !UserSpHelper.DEFAULT_VALUE.equals(token);
    }
}
