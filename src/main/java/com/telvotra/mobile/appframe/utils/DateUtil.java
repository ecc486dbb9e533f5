package com.telvotra.mobile.appframe.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them: days as "yyyy-MM-dd", times as
 * "yyyy-MM-dd HH:mm:ss" from epoch milliseconds.
 */
public class DateUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 今天，如 2024-03-05
     */
    public static String getCurrentSimpleDateStr() {
        return format(Calendar.getInstance().getTime(), DATE_FORMAT);
    }

    /**
     * 日期选择框选中的日期（month 从 0 开始）转为 yyyy-MM-dd
     */
    public static String getDateStr(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        return format(calendar.getTime(), DATE_FORMAT);
    }

    /**
     * 日期所在周（WEEK_OF_YEAR）所属的年：a late-December date in week 1 belongs to the next year,
     * an early-January date in week 52 or 53 to the year before.
     */
    public static int getWeekYear(Calendar c) {
        int week = c.get(Calendar.WEEK_OF_YEAR);
        return c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) == Calendar.DECEMBER && week == 1 ? 1
                : c.get(Calendar.MONTH) == Calendar.JANUARY && week >= 52 ? -1 : 0);
    }

    /**
     * 本月第一天
     */
    public static String getCurrentMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTime(), DATE_FORMAT);
    }

    /**
     * 本月最后一天
     */
    public static String getCurrentMonthLastDayStr() {
        return getMonthLastDayStr(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * 今年某月（1-12）的最后一天
     */
    public static String getMonthLastDayStr(Integer month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), DATE_FORMAT);
    }

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss
     */
    public static String convert2DateTime(long time) {
        return format(new Date(time), DATE_TIME_FORMAT);
    }

    /**
     * 毫秒时长转为“X小时X分钟”
     */
    public static String timeParse(long duration) {
        long minutes = duration / (60 * 1000);
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
