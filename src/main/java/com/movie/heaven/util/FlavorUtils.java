/*
 * Reports build-channel settings: the channel name from AppConfig.channel, and a
 * transparent-status-bar switch fixed to false.
 */
package com.movie.heaven.util;

import app.config.AppConfig;

/**
 * 构建渠道（flavor）相关
 */
public class FlavorUtils {

    public static String getFlavor() {
        return AppConfig.channel;
    }

    /**
     * 本构建没有使用透明状态栏的渠道，状态栏统一为主题色
     */
    public static boolean useTransparentStatusBar() {
        return false;
    }
}
