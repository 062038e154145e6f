/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone, building a
 * new formatter on every call, so no formatter is shared between calls. It covers compact yyyyMMdd
 * and yyyyMMddHHmmss text, full yyyy-MM-dd HH:mm:ss text, and shorter day, time and month forms.
 * Calendar helpers step back whole months or move to the first of the month, and formatRelative
 * turns a timestamp into an elapsed-time label.
 */
package com.prisator.merch.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String formatDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(time));
    }

    public static String formatWithPattern(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * Turns compact text (yyyyMMddHHmmss) into yyyy-MM-dd HH:mm:ss; null when it does not parse.
     */
    public static String formatDateTime(String compact) {
        return formatDateTimeOf(parseCompact(compact));
    }

    public static String formatCompact(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date(time));
    }

    /**
     * Parse failures print a trace and return null instead of throwing, as parseCompact does.
     */
    public static Date parseDateTime(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parseDate = null;
        try {
            parseDate = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parseDate;
    }


    public static Date parseCompact(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date parseDate = null;
        try {
            parseDate = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parseDate;
    }

    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(time));
    }


    public static String formatShortDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }


    public static String formatDayOf(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatTimeOf(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }


    /**
     * getActualMinimum(DATE) is 1 for the Gregorian calendar, so a mid-month date gives day 01 of
     * the same year and month.
     */
    public static String firstDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // 当前月的第一天数
        int firstDay = c.getActualMinimum(Calendar.DATE);
        // 设置为当月第一天
        c.set(Calendar.DAY_OF_MONTH, firstDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(c.getTime());

    }


    public static String monthsAgoText(int months) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        // Calendar.add clamps the day, so the 31st minus one month lands on the last day of a
        // shorter month.
        cd.add(Calendar.MONTH, -months);
        Date date = cd.getTime();
        return sdf.format(date);
    }


    /**
     * The same step as monthsAgoText, but the returned Date keeps the current time of day.
     */
    public static Date monthsAgoDate(int months) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        cd.add(Calendar.MONTH, -months);
        return cd.getTime();
    }


    /**
     * Zero gives empty text. Gaps of more than a day give the full date-time once they reach 3
     * days; below that they give the day count, so 26 hours gives 1 with the days-ago suffix. Gaps
     * over an hour give whole hours (90 minutes gives 1), and gaps over a minute give whole
     * minutes. A gap of at most 60000 ms, or a future time, gives the just-now label.
     */
    public static String formatRelative(long dateTime) {
        if (dateTime == 0) return "";

        Date now = new Date();
        long time = now.getTime() - dateTime;

        // The long constant keeps these products in long arithmetic; 1000×12×31×24×60×60 is
        // 32,140,800,000, which is beyond the int range.
        if (time > (MILLIS_PER_SECOND * 12 * 31 * 24 * 60 * 60)) {
            return formatDateTime(dateTime);
        } else if (time > (MILLIS_PER_SECOND * 31 * 24 * 60 * 60)) {
            return formatDateTime(dateTime);
        } else if (time > (MILLIS_PER_SECOND * 24 * 60 * 60)) {
            long days = time / (MILLIS_PER_SECOND * 24 * 60 * 60);
            if (days >= 3) {
                return formatDateTime(dateTime);
            } else {
                return days + "天前";
            }
        } else if (time > (MILLIS_PER_SECOND * 60 * 60)) {
            long hours = time / (MILLIS_PER_SECOND * 60 * 60);
            return hours + "小时前";
        } else if (time > (MILLIS_PER_SECOND * 60)) {
            long minutes = time / (MILLIS_PER_SECOND * 60);
            return minutes + "分钟前";
        } else {
            return "刚刚";
        }
    }

    private static final long MILLIS_PER_SECOND = 1000L;


    public static String formatDateTimeOf(Date date) {
        return formatWithPatternOf("yyyy-MM-dd HH:mm:ss", date);
    }

    /**
     * A null date gives null rather than throwing.
     */
    public static String formatWithPatternOf(String pattern, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return (date != null) ? formatter.format(date) : null;
    }


}
