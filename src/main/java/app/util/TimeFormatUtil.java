package app.util;

import java.util.Locale;

/**
 * 时间的显示文字
 */
public class TimeFormatUtil {

    /**
     * yyyy-MM-dd HH:mm:ss 显示为距现在多久：刚刚 / N分钟前 / N小时前 / N天前，超过 30 天显示日期
     */
    public static String formatTime(String dateTime) {
        long diff = DateUtils.currentTimeMillis() - DateUtils.parseDateTime(dateTime);
        long minutes = diff / (60 * 1000L);
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days <= 30) {
            return days + "天前";
        }
        return dateTime.substring(0, 10);
    }

    /**
     * 时长显示为 HH:mm:ss，如 3600000 为 01:00:00
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
