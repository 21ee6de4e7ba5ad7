/*
 * Parses server date-time strings as UTC and tests whether the current moment lies inside a
 * from-to window. Parsing returns null instead of throwing for blank or malformed text, and a null
 * bound makes the window test false.
 */
package com.selravan.game.sdk.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static final String SERVER_UTC_TIME_ZONE = "UTC";
    private static final String DEFAULT_SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static Date getDateTimeUtc(final String stringDateTime) {
        return getDate(stringDateTime, DEFAULT_SERVER_DATE_TIME_FORMAT, SERVER_UTC_TIME_ZONE);
    }

    public static Date getDate(String stringDateTime, String format, String timeZoneString) {
        // isEmpty also counts the text "null" and a pair of double quotes as empty, so these
        // return null without parsing.
        if (SelravanUtil.isEmpty(stringDateTime)) {
            return null;
        }

        DateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneString));

        try {
            return dateFormat.parse(stringDateTime);
        } catch (Exception e) {
            return null;
        }
    }

    public static Date getCurrentDateTimeUtc() {
        final Date now = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String utcTime = sdf.format(now);

        try {
            // Formatting then parsing in UTC keeps the same instant but drops milliseconds, e.g.
            // 12:00:05.789 becomes 12:00:05.000.
            return sdf.parse(utcTime);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static boolean matchTimeOfToday(final Date fromTime, final Date toTime) {
        if (fromTime == null || toTime == null) {
            return false;
        }

        final Date currentDateTimeUtc = getCurrentDateTimeUtc();

        // Both bounds count as inside: for a 10:00 to 11:00 window, now at exactly 11:00:00 gives
        // true and 11:00:01 gives false.
        return !(fromTime.getTime() > currentDateTimeUtc.getTime()
                || toTime.getTime() < currentDateTimeUtc.getTime());
    }
}
