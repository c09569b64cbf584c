/*
 * Formats a pinyin for the index: ("BEIJING", true) gives "Beijing", false gives "beijing", and
 * null or empty gives "#".
 */
package com.cq.xiangwan.widget.quickindex;

/**
 * Normalises a pinyin string for the quick index: the first letter upper- or lower-cased, the rest lower-case.
 */
public class PinyinUtils {

    public static String formatPinyin(String pinyin, boolean upperCase) {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        String first = pinyin.substring(0, 1);
        return (upperCase ? first.toUpperCase() : first.toLowerCase()) + pinyin.substring(1).toLowerCase();
    }
}
