/*
 * Formats times for display: an elapsed duration as a clock string, a past timestamp as a coarse
 * relative label, a chat time by calendar day, and the current time. The two relative formats
 * share one threshold ladder and differ only in how many minutes count as now. In every timestamp
 * method except formatCurrentTime, -1 yields an empty string.
 */
package com.app.main.framework.util;

import android.annotation.SuppressLint;

import com.app.main.framework.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {
    /**
     * Millisecond constants; among them, only the one-day value limits formatDuration.
     */
    private static final long ONE_SECOND_MILLIS_SECONDS               = 1000L;
    private static final long ONE_MINUTE_MILLIS_SECONDS               = 60 * ONE_SECOND_MILLIS_SECONDS;
    private static final long ONE_HOUR_MILLIS_SECONDS                 = 60 * ONE_MINUTE_MILLIS_SECONDS;
    private static final long ONE_DAY_MILLIS_SECONDS                  = 24* ONE_HOUR_MILLIS_SECONDS;

    public static String formatDuration(long timeInMillis) {
        // Only durations strictly between 0 and one day are formatted; 0, negatives and 86400000
        // ms or more give 00:00. For example, 3725000 ms is 3725 s, giving 1:02:05, while 65000 ms
        // gives 01:05 because the hour is 0.
        if (timeInMillis > 0 && timeInMillis < ONE_DAY_MILLIS_SECONDS) {
            long totalSeconds = timeInMillis / 1000;
            long second = totalSeconds % 60;
            long minute = (totalSeconds / 60) % 60;
            long hour = totalSeconds / 3600;

            StringBuilder stringBuilder = new StringBuilder();
            Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
            if (hour > 0) {
                return formatter.format("%d:%02d:%02d", hour, minute, second).toString();
            } else {
                return formatter.format("%02d:%02d", minute, second).toString();
            }
        }

        return "00:00";
    }

    public static String formatRelativeTime(long releaseTime) {
        if (releaseTime == -1) {
            return "";
        }
        // Elapsed minutes are truncated to int, and a future release time gives a negative count
        // that falls into the now branch. Years are hours / 8760, so 90 minutes gives hour 1 and
        // the hours label, while 400 days gives year 1 and the full date.
        int minute = (int) ((System.currentTimeMillis() - releaseTime) / (1000 * 60));
        int hour   = minute / 60;
        int year = hour / (365*24);

        Logger.logInfo("getReviewTime","minute == "+ minute + " hours == " + hour + "  years == " +year);

        // Under 3 minutes reads as now, under 60 as minutes, under 24 hours as hours, then a
        // month-day date, with the year added once 365 days have passed.
        if(minute < 3){
            return AppUtils.getString(R.string.default_common_now);
        } else if(minute < 60){
            return String.format(AppUtils.getString(R.string.default_common_minutes), minute);
        } else if(hour < 24 ){
            return String.format(AppUtils.getString(R.string.default_common_hours), hour);
        } else if(year > 0 ){
            SimpleDateFormat simple2 = new SimpleDateFormat("yyyy年MM月dd日");
            return simple2.format(new Date(releaseTime));
        }else{
            SimpleDateFormat simple2 = new SimpleDateFormat("MM月dd日");
            return simple2.format(new Date(releaseTime));
        }
    }

    public static String formatChatTime(long releaseTime) {
        if (releaseTime == -1) {
            return "";
        }
        long currentTime = System.currentTimeMillis();
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(currentTime);
        Calendar calendarRelease = Calendar.getInstance();
        calendarRelease.setTimeInMillis(releaseTime);
        SimpleDateFormat dateDay = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateYear = new SimpleDateFormat("MM月dd日 HH:mm");
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Chooses by calendar fields in the default time zone: the same year and day of year shows
        // only HH:mm, the same year shows month, day and time, and any other year adds the year.
        if(calendarCurrent.get(Calendar.YEAR) == calendarRelease.get(Calendar.YEAR)
                && calendarCurrent.get(Calendar.DAY_OF_YEAR) == calendarRelease.get(Calendar.DAY_OF_YEAR)){
            return dateDay.format(new Date(releaseTime));
        }else if(calendarCurrent.get(Calendar.YEAR) == calendarRelease.get(Calendar.YEAR)){
            return dateYear.format(new Date(releaseTime));
        }else{
            return dateTime.format(new Date(releaseTime));
        }
    }

    public static String formatRelativeTimeStrict(long releaseTime) {
        if (releaseTime == -1) {
            return "";
        }
        int minute = (int) ((System.currentTimeMillis() - releaseTime) / (1000 * 60));
        int hour   = minute / 60;
        int year = hour / (365*24);

        Logger.logInfo("getReviewTime","minute == "+ minute + " hours == " + hour + "  years == " +year);

        // Same ladder as formatRelativeTime except that anything under 5 minutes counts as now; 4
        // minutes ago is now here but a minutes label there.
        if(minute < 5){
            return AppUtils.getString(R.string.default_common_now);
        } else if(minute < 60){
            return String.format(AppUtils.getString(R.string.default_common_minutes), minute);
        } else if(hour < 24 ){
            return String.format(AppUtils.getString(R.string.default_common_hours), hour);
        } else if(year > 0 ){
            SimpleDateFormat simple2 = new SimpleDateFormat("yyyy年MM月dd日");
            return simple2.format(new Date(releaseTime));
        }else{
            SimpleDateFormat simple2 = new SimpleDateFormat("MM月dd日");
            return simple2.format(new Date(releaseTime));
        }
    }

    public static String formatCurrentTime(){
        Calendar calendar = Calendar.getInstance();
        // Month, day and time to the second, with no year.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        return format.format(calendar.getTime());
    }
}
