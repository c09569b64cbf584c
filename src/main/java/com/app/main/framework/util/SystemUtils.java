/*
 * Wraps Android system services for app-level tasks: launching the APK installer, checking
 * foreground and network state, reading version and device identifiers, and showing, hiding or
 * toggling the soft keyboard. The Context comes either from the caller or from
 * AppUtils.getAppContext, which depends on ActivityStack having been initialized. No method keeps
 * state. The delayed keyboard toggle goes through the main Handler.
 */
package com.app.main.framework.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.device.rom.RomChecker;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class SystemUtils {

    // 打开Apk
    public static void installApk(BaseActivity activity, String appAuthorities, String filePath) {
        try {
            Intent intent = new Intent();
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // RomChecker decides whether the installer also needs to start in a new task.
                if (RomChecker.needsNewTaskOnInstall() || RomChecker.otherRomNeedsNewTaskOnInstall()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                //参数二:   清单文件中provider的Android:authorities的属性值
                String authority = appAuthorities + ".provider";

                //通过FileProvider创建一个content类型的Uri
                Uri apkUri = FileProvider.getUriForFile(AppUtils.getAppContext(), authority, file);

                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            Logger.logInfo("installApk");
            // Request code 7 lets the activity recognize the installer's result in
            // onActivityResult.
            activity.startActivityForResult(intent, 7);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when this package's process is running in the foreground. An empty process list or a
     * SecurityException gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // get the info from the currently running processes
            List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
            if (processList != null) {
                for (ActivityManager.RunningAppProcessInfo process : processList) {
                    // The match is on a process name equal to the package name, so only the app's
                    // default process counts. A process with a suffixed name is never reported as
                    // foreground.
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && context.getPackageName().equals(process.processName)) {
                        return true;
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppVersionName() {
        String version = null;
        try {
            PackageManager pm = AppUtils.getAppContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppUtils.getAppContext().getPackageName(), 0);
            if (pi != null) {
                version = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        // Stays null when the package info cannot be found.
        return version;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

        //先检查是否有相关权限
        if (ContextCompat.checkSelfPermission(AppUtils.getAppContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) // 未获得权限
        {
            //没有相关权限，直接返回Android_id
            return Settings.System.getString(AppUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        String deviceId = null;

        // Newer platforms can throw SecurityException here even when the permission is granted.
        // That case falls through to the UUID.
        try {
            if (!TextUtils.isEmpty(tm.getDeviceId())) {
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException ignored) {
        }

        // 取不到设备号时返回随机UUID
        if (TextUtils.isEmpty(deviceId)) {
            // The UUID is new on every call, so a caller that needs a stable id must store the
            // first value.
            deviceId = UUID.randomUUID().toString();
        }

        return deviceId;

    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 延迟200毫秒切换软键盘
     */
    public static void showKeyboardDelayed() {
        // Waits 200 ms before toggling. toggleSoftInput flips the current state, so if the
        // keyboard is already showing this hides it.
        AppUtils.postToMainDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) ActivityStack.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 200);
    }


    /**
     * 显示输入键盘
     */
    public static void showSoftInput(Context activity, EditText view) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

            // After asking for the keyboard, the method focuses the field and sends a synthetic
            // down/up tap at its top-left corner, so the field handles a touch. It then moves the
            // caret to the end, for example index 5 for "hello".
            view.findFocus();
            view.requestFocus();
            view.dispatchTouchEvent(
                    MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN, 0, 0, 0));
            view.dispatchTouchEvent(
                    MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP, 0, 0, 0));
            view.setSelection(view.getText().length());
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's application window token identifies the activity window whose keyboard
        // is hidden.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏软键盘并清除输入框焦点
     */
    public static void hideKeyboard(Context activity, EditText edt) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        edt.clearFocus();
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        Context appCtx = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) appCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available. Actual internet
        // reachability is not checked.
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 切换软键盘
     */
    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) ActivityStack.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the Application from ActivityStack, so it works without an activity, but it flips
        // the keyboard's current state just like showKeyboardDelayed.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
