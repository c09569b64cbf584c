/*
 * Static checks: a null-safe whole-string regex match, used to accept an 11-digit phone number and
 * a 2–20 character nickname of digits, ASCII letters and CJK characters, plus a null-or-empty test
 * for lists.
 */
package com.app.main.framework.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RegexUtils {
    private static boolean matchesRegex(String target, String regex) {
        if (target == null) {
            return false;
        }
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(target);
        return m.matches();
    }

    public static boolean isValidPhone(String phone) {
        return matchesRegex(phone, "^[0-9]{11}$");
    }

    public static boolean isValidNickname(String nickName) {
        return matchesRegex(nickName, "^[0-9a-zA-Z\\u4e00-\\u9fa5]{2,20}$");
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
