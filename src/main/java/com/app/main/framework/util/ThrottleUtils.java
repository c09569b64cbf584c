/*
 * Checks for repeats using static timestamps. Each call compares the current time with the time
 * stored by the previous call and then overwrites it, so every call, even one that returns true,
 * restarts the window. isRepeatedKeyWithin and isRecentScroll share one timestamp, while
 * isRecentTap and isRecentAction each keep their own. The timestamps start at 0, so each first
 * call returns false.
 */
package com.app.main.framework.util;

public class ThrottleUtils {

    private static String lastKey;
    private static long lastActionTime = 0;
    private static long lastScrollTime = 0;
    private static long lastTapTime = 0;

    /**
     * key must not be null. The first call returns false because lastKey starts null. For example,
     * "a" at t and "a" again at t+300 with duration 500 returns true.
     */
    public static boolean isRepeatedKeyWithin(String key, long duration) {
        boolean sameKey = key.equals(lastKey);
        lastKey = key;
        long delta = System.currentTimeMillis() - lastActionTime;
        lastActionTime = System.currentTimeMillis();
        return delta < duration && sameKey;
    }

    public static boolean isRecentScroll(long duration) {
        long delta = System.currentTimeMillis() - lastActionTime;
        lastActionTime = System.currentTimeMillis();
        return delta < duration;
    }

    public static long lastMessageTime = 0;

    /**
     * Returns true when the new time is more than 180000 ms (3 minutes) past the stored one. For
     * example, 1,000,000 then 1,200,000 gives true. The new time is stored in either case.
     */
    public static boolean isMessageGapExceeded(long lastMessageTime) {
        Logger.logInfo("isMessageTime == " + ThrottleUtils.lastMessageTime + "    " + lastMessageTime);
        boolean isMessageTime = ThrottleUtils.lastMessageTime < lastMessageTime - 3 * 60 * 1000;
        ThrottleUtils.lastMessageTime = lastMessageTime;
        return isMessageTime;
    }

    public static boolean isRecentTap(long duration) {
        long delta = System.currentTimeMillis() - lastTapTime;
        lastTapTime = System.currentTimeMillis();
        return delta < duration;
    }

    public static boolean isRecentAction(long duration) {
        long delta = System.currentTimeMillis() - lastScrollTime;
        lastScrollTime = System.currentTimeMillis();
        return delta < duration;
    }
}
