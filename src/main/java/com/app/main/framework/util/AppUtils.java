package com.app.main.framework.util;

public class AppUtils {
    private static String packageName;

    /**
     * Caches the package name on first call, so later calls skip the context lookup.
     */
    public static String getPackageName2() {
        if (packageName == null) {
            packageName = AppUtils2.getAppContext().getPackageName();
        }
        return packageName;
    }
}
