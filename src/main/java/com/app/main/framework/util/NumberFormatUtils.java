/*
 * Static formatters that mostly end in formatNumber, which renders a double through its decimal
 * string, so values print without binary noise or trailing zeros.
 */
package com.app.main.framework.util;

import java.math.BigDecimal;

/**
 * Display text for counts, distances, money and phone numbers.
 */
public class NumberFormatUtils {

    /** 1234 -> "1234", 12345 -> "1.2w". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Floors to one decimal in units of ten thousand, truncating rather than rounding: 19999
        // -> 19.999 -> 19 -> "1.9w", and 100000 gives 10.0, printed "10w".
        return formatNumber(Math.floor(count / 1000.0) / 10) + "w";
    }

    /** Badge text: more than 99 shows "99+". */
    public static String format(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /** Meters below 1 km as "850m", otherwise "1.2km". */
    public static String formatDistance(float meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        // Rounds to tenths of a km: 1234 -> 12.34 -> 12 -> "1.2km", and 1250 -> 12.5 -> 13 ->
        // "1.3km".
        return formatNumber(Math.round(meters / 100f) / 10.0) + "km";
    }

    /** 12.0 -> "12", 12.50 -> "12.5". */
    public static String formatNumber(double number) {
        // String.valueOf keeps the shortest decimal form, so 0.1 stays 0.1. toPlainString avoids
        // exponent output, since stripping 10.0 leaves 1E+1.
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    public static String formatMoney(double amount) {
        return "¥" + formatNumber(amount);
    }

    public static String formatMoneyText(double amount) {
        return formatNumber(amount) + "元/人";
    }

    /** 13812345678 -> "138****5678"; shorter text is returned as is. */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
