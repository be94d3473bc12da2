/*
 * String helpers for URL percent-encoding and decoding, rebuilding a URL string as a java.net.URI,
 * keeping only digits, counting substring occurrences, blank and empty-value checks, a name
 * whitelist, and trimming newlines at both ends.
 */
package app.util;

import android.net.Uri;

import java.net.URI;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String decodeString(String str) {
        // Null, empty and whitespace-only strings are returned unchanged instead of being decoded.
        if (isBlank(str))
            return str;
        else
            return Uri.decode(str);
    }

    public static String encodeString(String str) {
        return Uri.encode(str);
    }

    /**
     * 将字符串转化为URI
     */
    public static URI toUri(String uri) throws Exception {
        URL url = null;
        URI returnUri = null;
        try {
            url = new URL(uri);
            // The multi-argument URI constructor quotes characters that are illegal in URI parts,
            // so spaces in a path become legal. User info and fragment are dropped. Malformed
            // input is logged and null is returned instead of thrown.
            returnUri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(), url.getPath(), url.getQuery(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnUri;
    }

    /**
     * 只提取数字
     */
    public static String extractDigits(final String str) {
        // 为null返回 ""
        if (str == null) {
            return "";
        }
        // Removes every non-ASCII-digit character, e.g. "a1 b-2" gives "12".
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(str);
        String dest = m.replaceAll("");
        return dest.trim();
    }

    /**
     * 计算出字符串中指定字符串的数量
     */
    public static int countOccurrences(String src, String des) {
        int count = 0;
        int over = -1;
        // Searches from every start position and counts a found index only when it differs from
        // the previous one, so overlapping matches count: "aaa" with "aa" gives 2. An empty des
        // matches everywhere, giving src.length().
        for (int i = 0; i < src.length(); i++) {
            int index = src.indexOf(des, i);
            if (index != -1 && index != over) {
                over = index;
                count++;
            }
        }
        return count;
    }

    /**
     * 字符串为null或者空字符串
     */
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        if (str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 如果字符串只包含中文、字母、数字、下划线及部分符号, 返回true
     */
    public static boolean isValidName(String str) {
        // Allows CJK ideographs U+4E00 to U+9FA5, ASCII letters and digits, underscore and the
        // listed symbols. The + quantifier rejects an empty string.
        Pattern p = Pattern
                .compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        return p.matcher(str).matches();
    }

    public static boolean isEmptyValue(String value) {
        if (value == null || value.length() == 0) {
            return true;
        }
        if (value.trim().length() == 0) {
            return true;
        }
        if (value.equals("null")) {
            return true;
        }
        if (value.equals("[]")) {
            return true;
        }
        if (value.equals("{}")) {
            return true;
        }
        return false;
    }

    /**
     * 去掉结尾和开头的回车
     */
    public static String trimLeadingNewlines(String content) {
        String result = content;
        int length = content.length();
        int actualStart = 0;
        // Strip trailing newlines.
        for (int i = 0; i < length; i++) {
            // Walks back from the end while the character is '\n', each time cutting result just
            // before it. For example, "ab\n\n" becomes "ab".
            String text = content.substring(length - i - 1, length - i);
            if (text.equals("\n")) {
                actualStart = i;
                result = content.substring(0, length - actualStart - 1);
            } else {
                break;
            }
        }

        // Leading newlines are then cut one per pass.
        for (int i = 0; i < result.length(); i++) {
            String text = result.substring(0, 1);
            if (text.equals("\n")) {
                result = result.substring(1);
            } else {
                break;
            }
        }
        return result;
    }
}
