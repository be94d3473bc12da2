package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间：字符串一律为 yyyy-MM-dd HH:mm:ss，数值一律为毫秒
 */
public class DateUtils {

    private static final String PATTERN_DEFAULT = "yyyy-MM-dd HH:mm:ss";

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String nowDateTime() {
        return formatDateTimeDefault(currentTimeMillis());
    }

    public static String formatDateTimeDefault(long millis) {
        return new SimpleDateFormat(PATTERN_DEFAULT, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 解析失败（空值、"-1" 等）返回 0
     */
    public static long parseDateTime(String dateTime) {
        if (StringUtils.isBlank(dateTime)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(PATTERN_DEFAULT, Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 距 dateTime 还有几天（不足一天的部分舍去），如 "30"
     */
    public static String daysUntil(String dateTime) {
        return String.valueOf((parseDateTime(dateTime) - currentTimeMillis()) / DAY_MILLIS);
    }
}
