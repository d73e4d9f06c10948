package com.lw.commonsdk.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers of the app. format() takes one of the numbered patterns below.
 */
public class DateUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM", "MM-dd", "HH:mm",
            "yyyy-MM-dd", "MM-dd HH:mm"};

    public static String format(long millis, int pattern) {
        return new SimpleDateFormat(PATTERNS[pattern], Locale.getDefault()).format(new Date(millis));
    }

    /** Start of the given hour (0..24) of the day that holds day. */
    public static long getHourTime(long day, int hour) {
        Calendar c = getDate(day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.HOUR_OF_DAY, hour);
        return c.getTimeInMillis();
    }

    public static boolean isToday(long millis) {
        return getHourTime(millis, 0) == getHourTime(System.currentTimeMillis(), 0);
    }

    public static Calendar getDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /** A duration in milliseconds as hours and minutes, "7h 05min". */
    public static String getHourMinute(long millis) {
        long minutes = millis / 60000;
        return String.format(Locale.US, "%dh %02dmin", minutes / 60, minutes % 60);
    }

    /** A duration in seconds as "mm'ss''", as pace is shown. */
    public static String getMinuteSecond(long seconds) {
        return String.format(Locale.US, "%d'%02d''", seconds / 60, seconds % 60);
    }

    public static String getHourMinuteSecond(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean isChinese() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    /** The age from a stored birthday: at most 11 digits is seconds, more is milliseconds. */
    public static int getAgeByStoredBirthday(long birthday) {
        return getAgeByBirthday(String.valueOf(birthday).length() > 11 ? birthday : birthday * 1000);
    }

    public static int getAgeByBirthday(long birthdayMillis) {
        Calendar birth = getDate(birthdayMillis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** The time zone's offset from UTC in hours. */
    public static int getZoneTime() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static boolean get24HourMode(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /** Short name of a weekday, 0 Sunday to 6 Saturday. */
    public static String getWeek(Context context, int day) {
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[Calendar.SUNDAY + day];
    }

    /** "yyyyMMddHHmmss" (shorter text is read as if padded with zeros) to milliseconds. */
    public static long dateTimeToTimestamp(String date) {
        return parse("yyyyMMddHHmmss", (date + "00000000000000").substring(0, 14));
    }

    /** "yyyyMMdd" plus minutes into that day, to milliseconds. */
    public static long dateToTimestamp(String date, int minutes) {
        return parse("yyyyMMdd", date) + minutes * 60000L;
    }

    public static String getTimeId(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(millis));
    }

    public static long getTimeStamp(Date date) {
        return date.getTime();
    }

    /** Whole days from start to end, counted between midnights. */
    public static int getDaysInterval(long start, long end) {
        return (int) Math.round((getHourTime(end, 0) - getHourTime(start, 0)) / 86400000d);
    }

    /** The next time, from now on, at which an alarm set for time's clock time rings. */
    public static long getAlarmTimeStamp(long time) {
        Calendar alarm = getDate(time);
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, alarm.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, alarm.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
