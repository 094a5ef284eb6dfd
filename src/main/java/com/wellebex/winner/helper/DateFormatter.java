/*
 * Formats epoch milliseconds as a compact yyyyMMdd string, using the fixed GMT+8 zone whatever the
 * device zone is.
 */
package com.wellebex.winner.helper;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateFormatter {
    public static String formatDateCompact(long time) {
        int month;
        int day;

        Date date = new Date(time);

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTime(date);

        int year = c.get(Calendar.YEAR);

        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);

        StringBuilder sb = new StringBuilder();
        sb.append(year);
        // Month and day are zero-padded to two digits, so month 3 and day 7 yield "0307" after the
        // four-digit year.
        sb.append((month > 9) ? Integer.toString(month) : "0" + month);
        sb.append((day > 9) ? Integer.toString(day) : "0" + day);

        return sb.toString();
    }
}
