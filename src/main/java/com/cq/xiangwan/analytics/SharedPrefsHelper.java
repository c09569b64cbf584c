/*
 * Reads and writes booleans in the private "xw_data" preferences file, where a key that was never
 * written reads as false.
 */
package com.cq.xiangwan.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述: 本地缓存数据字典
 */

public class SharedPrefsHelper {

    /**
     * 获取布尔值
     */
    public static boolean getBoolean(Context context, String name) {
        return getBooleanValue(context,name, false);
    }

    /**
     * 保存Boolean类型数据
     * @param name
     * @param value
     * @return
     */
    public static boolean putBoolean(Context context,String name, boolean value){
        SharedPreferences.Editor sp = context.getSharedPreferences("xw_data", Context.MODE_PRIVATE).edit();
        sp.putBoolean(name,value);
        // commit writes synchronously and returns whether the write succeeded, which becomes
        // putBoolean's result.
        return sp.commit();
    }

    private static boolean getBooleanValue(Context context, String name, boolean defaultValue) {
        return context.getSharedPreferences("xw_data", Context.MODE_PRIVATE).getBoolean(name, defaultValue);
    }
}
