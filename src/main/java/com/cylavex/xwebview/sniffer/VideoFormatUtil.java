/*
 * Decides whether a resource is video, either from its content-type parts or from its URL text,
 * and lists extensions not worth fetching. getUrlExtension strips the query and fragment, then
 * takes the extension of the last path segment. containsVideoExtension accepts either a bare
 * extension or a whole URL and matches it by substring. Every check lower-cases its input first.
 */
package com.cylavex.xwebview.sniffer;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 判断资源是不是视频：按 content-type 或按扩展名
 */
public class VideoFormatUtil {

    /**
     * 视频扩展名；不含 ts，m3u8 的每个分片都是 ts，只报 m3u8 本身
     */
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "m3u8", "mp4", "flv", "f4v", "avi", "mkv", "mov", "wmv", "webm", "3gp", "rmvb", "rm", "mpeg", "mpg", "m4v");

    /**
     * 不必请求的扩展名（图片、样式、脚本、字体、视频分片）
     */
    private static final List<String> IGNORE_EXTENSIONS = Arrays.asList(
            "jpg", "jpeg", "png", "gif", "webp", "bmp", "ico", "svg",
            "css", "js", "woff", "woff2", "ttf", "otf", "eot", "ts");

    /**
     * video/*，以及 m3u8 的 content-type
     */
    public static boolean detectVideoFormat(String type, String subType) {
        // Null parts mean an unknown content type, which counts as not video.
        if (type == null || subType == null) return false;
        String t = type.toLowerCase();
        String s = subType.toLowerCase();
        // Any video subtype matches, such as video/mp4; the next branch accepts only the playlist
        // subtypes under application or audio.
        if (t.equals("video")) return true;
        return (t.equals("application") || t.equals("audio"))
                && (s.equals("x-mpegurl") || s.equals("vnd.apple.mpegurl"));
    }

    /**
     * 地址路径最后一段的扩展名（小写），没有为 ""，如 http://a.b/v/1.MP4?t=1 为 mp4
     */
    public static String getUrlExtension(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0) return "";
        return name.substring(dot + 1).toLowerCase();
    }

    /**
     * 参数是扩展名时看它是不是视频扩展名；是地址时看地址里有没有 ".视频扩展名"
     */
    public static boolean containsVideoExtension(String extOrUrl) {
        if (TextUtils.isEmpty(extOrUrl)) return false;
        String s = extOrUrl.toLowerCase();
        for (String ext : VIDEO_EXTENSIONS) {
            if (s.equals(ext) || s.contains("." + ext + "?") || s.contains("." + ext + "&") || s.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-insensitive lookup of an extension that was already extracted, for example by
     * getUrlExtension; null returns false.
     */
    public static boolean ignoreExtension(String ext) {
        return ext != null && IGNORE_EXTENSIONS.contains(ext.toLowerCase());
    }
}
