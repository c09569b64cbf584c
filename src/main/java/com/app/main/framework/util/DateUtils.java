/*
 * Formats millisecond timestamps into fixed-pattern strings and parses one pattern back, using the
 * device's default time zone and locale. The relative helpers compare the calendar year, month and
 * day with the current time to choose a localized "today" or "tomorrow" label. Otherwise they fall
 * back to a month-day string or a weekday name. Every method creates its own SimpleDateFormat, so
 * no formatter is shared between calls or threads.
 */
package com.app.main.framework.util;

import android.annotation.SuppressLint;

import com.app.main.framework.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Lint's warning about SimpleDateFormat without an explicit locale is suppressed, so the output
 * follows the device locale.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
    /**
     * Returns "today" for the same calendar date as now. It returns "tomorrow" only when the day
     * of month is one higher within the same year and month. For example, with now on 15 March, a
     * time on 16 March gives tomorrow. With now on 31 March, a time on 1 April fails the month
     * check and gives 04月01日. Past dates also fall through to the month-day format.
     */
    public static String formatRelativeDate(long time) {
        Calendar time1 = Calendar.getInstance();
        Calendar time2 = Calendar.getInstance();
        time2.setTimeInMillis(time);

        int year1 = time1.get(Calendar.YEAR);
        int month1 = time1.get(Calendar.MONTH);
        int day1 = time1.get(Calendar.DAY_OF_MONTH);

        int year2 = time2.get(Calendar.YEAR);
        int month2 = time2.get(Calendar.MONTH);
        int day2 = time2.get(Calendar.DAY_OF_MONTH);

        if (year1 == year2 && month1 == month2 && day1 == day2) {
            return AppUtils.getString(R.string.today);
        } else if (year1 == year2 && month1 == month2 && day1 == day2 - 1) {
            return AppUtils.getString(R.string.tomorrow);
        } else {
            return formatMonthDay(time);
        }
    }

    public static String formatYearMonthDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String format1 = format.format(time);
        return format1;
    }

    public static String formatMonthDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        String format1 = format.format(time);
        return format1;
    }

    public static String formatMonthDayTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        String format1 = format.format(time);
        return format1;
    }

    /**
     * The result is the date, a space, then formatWeekdayRelative's label, so a time on the next
     * day ends with the tomorrow string instead of a weekday.
     */
    public static String formatMonthDayTimeRelative(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        String date = format.format(time);

        date += " " + formatWeekdayRelative(time);
        return date;
    }

    public static String formatDotMonthDayTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm");
        String format1 = format.format(time);
        return format1;
    }

    public static String formatMonthDayRelative(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        String date = format.format(time);
        date += " " + formatWeekdayRelative(time);
        return date;
    }

    public static String formatDotMonthDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        String format1 = format.format(time);
        return format1;
    }

    public static String formatDashMonthDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        String format1 = format.format(time);
        return format1;
    }

    /**
     * Uses the same today/tomorrow test as formatRelativeDate. Any other date gives pattern E, the
     * locale's short weekday name.
     */
    public static String formatWeekdayRelative(long time) {
        Calendar time1 = Calendar.getInstance();
        Calendar time2 = Calendar.getInstance();
        time2.setTimeInMillis(time);

        int year1 = time1.get(Calendar.YEAR);
        int month1 = time1.get(Calendar.MONTH);
        int day1 = time1.get(Calendar.DAY_OF_MONTH);

        int year2 = time2.get(Calendar.YEAR);
        int month2 = time2.get(Calendar.MONTH);
        int day2 = time2.get(Calendar.DAY_OF_MONTH);

        if (year1 == year2 && month1 == month2 && day1 == day2) {
            return AppUtils.getString(R.string.today);
        } else if (year1 == year2 && month1 == month2 && day1 == day2 - 1) {
            return AppUtils.getString(R.string.tomorrow);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("E");
            String date = format.format(time);
            return date;
        }
    }

    public static String formatChineseYearMonthDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String format1 = format.format(time);
        return format1;
    }

    public static String formatDateTime(long time) {
        // A zero timestamp is treated as unset and gives an empty string, not the epoch shown in
        // local time.
        if (time == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(time);
    }

    public static String formatDateTimeSeconds(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(time);
    }

    public static String formatChineseYearMonthDayTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年 MM月dd日 HH:mm");
        return format.format(time);
    }

    public static String formatChineseYearMonthDayTimeNoSpace(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return format.format(time);
    }

    public static String formatDotYearMonthDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(time);
    }

    /**
     * Parses yyyy/MM/dd as midnight in the default time zone. Unparseable text returns 0, the same
     * value formatDateTime treats as unset. The format is lenient by default, so 2020/13/01 rolls
     * over into January 2021.
     */
    public static long parseYearMonthDay(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date parse = null;
        try {
            parse = format.parse(time);
            return parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
