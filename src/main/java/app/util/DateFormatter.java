/*
 * Formats epoch milliseconds in the device's default time zone, using Locale.CHINA patterns. A new
 * SimpleDateFormat is made on each call, so no instance of that non-thread-safe class is ever
 * shared between threads.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（毫秒）转显示文本。
 */
public class DateFormatter {

    //2024-01-31
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    //2024-01-31 08:05
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    //毫秒数的文本形式
    public static String formatTimestampString(String millis) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number, such as
        // 12.5.
        return formatTimestamp(Long.parseLong(millis));
    }

    //2024-01-31 08:05:09
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
