package com.cq.xiangwan.config;

/**
 * App-wide switches.
 */
public class AppFlags {

    /** App-update download state: 1 idle, 2 downloading, 3 downloaded. */
    public static int stateCode = 1;

    /** True while the IM (RongCloud) connection is up; the message list reconnects when false. */
    public static boolean loggingEnabled = false;

    /** Debug builds skip the update dialog. */
    public static boolean debugEnabled = false;
}
