/*
 * Keeps process-wide static state that the other utilities reach: the Application, a main-thread
 * Handler and a stack of open activities. init must run before AppUtils is first used, because
 * AppUtils reads the Application and the Handler through here. The stack is created lazily by
 * pushActivity, so removeActivity, finishAllActivities and exitApp expect at least one push before
 * them. The top activity is always the most recently pushed one.
 */
package com.app.main.framework.util;

import android.app.Application;
import android.os.Handler;
import android.os.Process;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imlib.RongIMClient;

import java.util.Stack;

public class ActivityStack {
    private static Stack<AppCompatActivity> activityStack;      //Activity堆栈集合
    private static Application application;      //Application
    private static Handler mainHandler;     //MainHandler

    /**
     * Call on the main thread: initHandler builds the Handler on the calling thread's Looper, and
     * postToMain and postToMainDelayed then run work on that thread.
     */
    public static void init(Application context) {
        application = context;
        ActivityStack.initHandler();
    }

    /**
     * 移除activity
     */
    public static void removeActivity(AppCompatActivity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public static Stack<AppCompatActivity> getActivityStack() {
        return activityStack;
    }

    public static Application getApplication() {
        return application;
    }

    public static AppCompatActivity getTopActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        // Stack extends Vector, so lastElement is the last element added by pushActivity.
        AppCompatActivity activity = activityStack.lastElement();

        return activity;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 在当前线程创建Handler
     */
    private static void initHandler() {
        Process.myTid();

        mainHandler = new Handler();

    }

    /**
     * 关闭所有的Activity,app退出的时候
     */
    public static void finishAllActivities() {
        int size = activityStack.size();
        // Activities are finished from the bottom of the stack to the top, and nulls are skipped.
        // The stack is then cleared, so getTopActivity returns null afterwards.
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 添加Activity进栈
     */
    public static void pushActivity(AppCompatActivity activity) {
        // The stack is only created here, on the first push.
        if (activityStack == null) {
            activityStack = new Stack<AppCompatActivity>();
        }
        activityStack.add(activity);
    }

    /**
     * 退出应用，关闭所有的Activity
     */
    public static void exitApp() {
        //关闭所有的Activity
        finishAllActivities();
        // 退出程序
        System.exit(0);
        //如果还未退出，强制杀死进程
        Process.killProcess(Process.myPid());
        //融云的退出
        RongIMClient.getInstance().logout();
    }
}
