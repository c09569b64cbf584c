/*
 * App-wide constants: a debug flag, the default paging size and a build number.
 */
package com.app.main.framework;

public final class AppConstants {
    public static final Boolean isDebug = false;

    //默认分页容量
    public static final Integer defaultPageSize = 20;

    public static final Integer buildVersion = 2019092710;
}
