/*
 * Formatting helpers for web resources: a byte count shown as B, KB, MB or GB, and the file name
 * at the end of a URL path.
 */
package com.cylavex.xwebview.util.webutil;

import java.text.DecimalFormat;

/**
 * 网页资源的小工具
 */
public class XWebUtils {

    /**
     * 文件大小，如 1536 为 "1.50KB"；长度未知（<=0）为 "0"
     */
    public static String getFormatedFileSize(long size) {
        if (size <= 0) return "0";
        // Sizes under 1024 skip the formatter, so 512 gives 512B with no decimals; larger sizes
        // always show two decimals, as 1048576 gives 1.00MB.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / (1024.0 * 1024)) + "MB";
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 地址最后一段路径，去掉参数，如 http://a.b/v/index.m3u8?t=1 为 index.m3u8
     */
    public static String getFileName(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
