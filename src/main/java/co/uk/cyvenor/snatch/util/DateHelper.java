package co.uk.cyvenor.snatch.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time-of-day helpers for the map style, the daily reset boundary and tool deploy windows.
 */
public class DateHelper {

    /**
     * Daytime runs from 07:00 (inclusive) to 19:00 (exclusive), local time.
     */
    private static final int DAY_START_HOUR = 7;
    private static final int DAY_END_HOUR = 19;

    public static boolean isDaytime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= DAY_START_HOUR && hour < DAY_END_HOUR;
    }

    /**
     * Turns "HH:mm" or "HH:mm:ss" into milliseconds after midnight, e.g. "06:00" gives 21,600,000.
     * A null, empty or unreadable string gives 0, which keeps the day boundary at midnight.
     */
    public static int getDayOffsetFromString(String dayOffset) {
        if (TextUtils.isEmpty(dayOffset)) {
            return 0;
        }
        String[] parts = dayOffset.trim().split(":");
        // Hours, minutes and seconds; parts beyond the third are ignored. Example: "01:30:15"
        // gives 3,600,000 + 1,800,000 + 15,000 = 5,415,000.
        int[] unitsMs = {3_600_000, 60_000, 1_000};
        int offset = 0;
        try {
            for (int i = 0; i < parts.length && i < unitsMs.length; i++) {
                offset += Integer.parseInt(parts[i].trim()) * unitsMs[i];
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return offset;
    }

    /**
     * Formats a deploy window given as "HH:mm:ss" bounds, e.g. "09:00:00" and "17:30:00" give
     * "09:00 - 17:30". A bound that cannot be parsed is shown as given.
     */
    public static String getTimeRangeString(String from, String to) {
        // A null bound gives an empty side, e.g. (null, "17:30:00") gives " - 17:30".
        return toShortTime(from) + " - " + toShortTime(to);
    }

    private static String toShortTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            // A new format is made on every call, so threads never share a SimpleDateFormat.
            Date date = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(time);
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
