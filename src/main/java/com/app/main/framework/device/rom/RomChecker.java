/*
 * Answers device-specific questions by comparing Build.MANUFACTURER, ignoring case, against fixed
 * manufacturer strings. Each public check is a plain OR of such comparisons, and the constant is
 * read on every call.
 */
package com.app.main.framework.device.rom;

import android.os.Build;

/**
 * Vendor ROM quirks, told by Build.MANUFACTURER.
 */
public class RomChecker {

    /**
     * The literal is the receiver, so a null Build.MANUFACTURER gives false instead of throwing.
     */
    private static boolean is(String manufacturer) {
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean needsNewTaskOnInstall() {
        return is("Xiaomi") || is("HUAWEI");
    }

    public static boolean otherRomNeedsNewTaskOnInstall() {
        return is("OPPO") || is("vivo");
    }

    /** The launcher badge count is set on the notification (MIUI). */
    public static boolean supportsMessageCount() {
        return is("Xiaomi");
    }

    /** http audio is downloaded before it is played. */
    public static boolean needsLocalAudioFile() {
        return is("HUAWEI");
    }

    /** No download progress notification is shown. */
    public static boolean isRestrictedRom() {
        return is("vivo");
    }
}
