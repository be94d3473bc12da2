/*
 * Holds mutable static values shared across screens. Nothing here is synchronized, and each field
 * stays at its literal default, null or zero until other code assigns it.
 */
package app.config3;

/**
 * 运行时共享的配置值
 */
public class AppConfig {
    /**
     * 首页中间"游戏中心"标签的文字
     */
    public static String channelLabel = "游戏中心";
    /**
     * 网页 User-Agent，null 为 WebView 默认
     */
    public static String userAgent;
    /**
     * 上次按返回键的时间（毫秒），用于 2 秒内再按一次退出
     */
    public static long lastTimeMillis;
    /**
     * 敏感词，由远程配置按 "|" 拆分
     */
    public static String[] sensitiveWords;
    public static String[] sensitiveWordsExtra;
    public static String[] emptyStrings;
}
