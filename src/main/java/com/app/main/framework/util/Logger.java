/*
 * Writes each message to FileUtils.writeErrorLog and to Logcat, where output is gated by a static
 * level. disableLogs raises the level to ASSERT, which silences Logcat for both info and error,
 * but the file write still happens on every call.
 */
package com.app.main.framework.util;

import android.util.Log;

import com.app.main.framework.storage.FileUtils;

public class Logger {
    private static int logLevel = Log.VERBOSE;

    /**
     * 关闭所有的Logcat日志输出
     */
    public static void disableLogs() {
        logLevel = Log.ASSERT;
    }

    /**
     * 写入日志Info，采用单独TAG
     */
    public static void logInfo(String TAG, String msg) {
        FileUtils.writeErrorLog(msg);

        // Log.INFO is 4 and ASSERT is 7, so after disableLogs this check is false.
        if (Log.INFO >= logLevel) {
            Log.i(TAG, msg);
        }
    }

    /**
     * 写入日志Error，采用单独TAG
     */
    public static void logError(String TAG, String msg) {
        FileUtils.writeErrorLog(msg);
        if (Log.ERROR >= logLevel) {
            Log.e(TAG, msg);
        }
    }

    /**
     * 写入日志Info，采用默认TAG
     */
    public static void logInfo(String msg) {
        logInfo("DEFAULT_TAG", msg);
    }

    /**
     * 写入日志Error，采用默认TAG
     */
    public static void logError(String msg) {
        logError("DEFAULT_TAG", msg);
    }
}
