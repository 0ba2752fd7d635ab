/*
 * Formats a millisecond timestamp in the device's default time zone, by default as yyyy-MM-dd
 * HH:mm; for example, 0 in UTC gives 1970-01-01 00:00.
 */
package com.renlatec.yichengkuaisongdistribution.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String getDateToStringl(long milliseconds) {
        return getDateToString(milliseconds, "yyyy-MM-dd HH:mm");
    }

    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(milliseconds));
    }
}
