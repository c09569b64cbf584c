/*
 * Static access point for application resources, screen metrics and the main-thread Handler, all
 * reached through the Application stored in ActivityStack. The static initializer reads the status
 * bar height and the screen size once, when the class is first used. ActivityStack.init must
 * therefore have run already, and the stored values stay as they were at that moment. Also starts
 * background threads, converts dp to px, inflates layouts and checks for null or empty values.
 */
package com.app.main.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;

public class AppUtils {
    private static String packageName;
    private static int screenHeight;
    private static int screenWidth;
    private static int statusBarHeight;

    static {
        // Runs once, on the first use of this class; a null Application at this point fails here.
        initScreenMetrics(getAppContext());
    }

    private static void initScreenMetrics(Context context) {
        // The framework's status_bar_height dimen is looked up by name. If it is not found the id
        // is 0, and statusBarHeight stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width and height are the default display's size at class load, so later rotation does
        // not change these fields.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int usableHeight = dm.heightPixels;
        //计算虚拟按键高度
        if (getResources().getIdentifier("config_showNavigationBar", "bool", "android") > 0) {
            //取navigation bar 高度
            int resourceIds = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = getResources().getDimensionPixelSize(resourceIds);
        }
    }

    public static Runnable deferredTask;
    public static Runnable pendingTask;


    public static Handler getMainHandler() {
        return ActivityStack.getMainHandler();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    /**
     * Returns the result of Handler.post, which is false when the runnable could not be queued,
     * for example when the Looper is quitting.
     */
    public static boolean postToMain(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    public static void runOnBackgroundThread(final Runnable r) {
        // Each call starts a new thread with no pooling. The priority is set inside the thread
        // because setThreadPriority applies to the calling thread.
        Thread t = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            r.run();
        });
        t.start();
    }

    public static void removeFromMainHandler(Runnable runnable) {
        // Only pending posts of this same Runnable instance are removed, so keep the reference
        // that was passed to postToMain or postToMainDelayed.
        getMainHandler().removeCallbacks(runnable);
    }

    public static TypedArray obtainTypedArray(int resId) {
        return getAppContext().getResources().obtainTypedArray(resId);
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static Drawable getDrawable(int  resId){
        Drawable drawable=getResources().getDrawable(resId);
        // The drawable gets its intrinsic size as bounds, because callers such as
        // TextView.setCompoundDrawables do not size it themselves.
        drawable.setBounds( 0,  0,  drawable.getIntrinsicWidth(),  drawable.getIntrinsicHeight());
        return  drawable;
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static Context getAppContext() {
        return ActivityStack.getApplication();
    }

    public static String getPackageName() {
        // The package name is read on the first call and cached after that.
        if (packageName == null) {
            packageName = getAppContext().getPackageName();
        }
        return packageName;
    }


    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean postToMainDelayed(Runnable runnable, long delay) {
        return getMainHandler().postDelayed(runnable, delay);
    }

    public static View inflateView(Context context, int resource) {
        // With no parent, the layout params of the root element are dropped. Use
        // inflateViewWithParent to keep them without attaching the view.
        return LayoutInflater.from(context).inflate(resource, null, false);
    }

    public static View inflateViewWithParent(Context context, int resource, ViewGroup root) {
        return LayoutInflater.from(context).inflate(resource, root, false);
    }

    public static boolean isListNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isStringNotEmpty(String string) {
        return string != null && !TextUtils.isEmpty(string);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static int getDimenPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static boolean isNotEmpty(String string) {
        return isStringNotEmpty(string);
    }

    public static boolean isNotEmpty(Bundle bundle) {
        return bundle != null && !bundle.isEmpty();
    }
}
