/*
 * Prepares the process before any screen may open. onCreate runs in a fixed order: the activity
 * stack and its lifecycle callbacks, the crash handler, the HTTP client, the 401 logout task, the
 * SDKs, the cached session, and last launchState. A screen created before that point reaches
 * onIllegalLaunch, which relaunches the app from its launcher. StackCallbacks keeps ActivityStack
 * current, and both the 401 task and AppUtils read from it.
 */
package com.cq.xiangwan.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.BaseApplication;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.activity.ErrorActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.message.CustomizeMessage;
import com.cq.xiangwan.receiver.ConnectionStatusReceiver;
import com.cq.xiangwan.receiver.RongMessageListener;
import com.cq.xiangwan.user.CacheManager;
import com.mob.MobSDK;
import com.squareup.leakcanary.RefWatcher;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import io.rong.imlib.RongIMClient;

/**
 * Starts the app: the activity stack, the HTTP client, the stored session, the SDKs and the crash
 * screen. launchState is set last, so BaseActivity lets screens open only after all of this.
 */
public class XWApplication extends BaseApplication {

    /**
     * Created in onCreate and handed out through getRefWatcher, so it is null until onCreate has
     * run.
     */
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppUtils reads the application from ActivityStack in its static initialiser.
        ActivityStack.init(this);
        // Registered before any activity exists, so even the first screen is pushed onto
        // ActivityStack.
        registerActivityLifecycleCallbacks(new StackCallbacks());
        // Installed before the HTTP and SDK setup, so an exception thrown during that setup
        // already opens ErrorActivity.
        installCrashHandler();
        initHttpClient();
        // A 401 while logged in means the token is no longer accepted: log out and ask again.
        AppUtils.deferredTask = () -> {
            CacheManager.getInstance().logout();
            // The top screen can be null or something other than a BaseActivity; the user is then
            // logged out but no login screen opens.
            AppCompatActivity top = ActivityStack.getTopActivity();
            if (top instanceof BaseActivity) {
                ((BaseActivity) top).openActivity(LoginActivity.class);
            }
        };
        initSdks();
        restoreSession();
        refWatcher = new RefWatcher();
        launchState = 1;
    }

    private void initSdks() {
        JAnalyticsInterface.init(this);
        MobSDK.init(this);
        // The IM listeners below are registered only after the client has been initialised.
        RongIMClient.init(this, "RONG_APP_KEY_PLACEHOLDER");
        RongIMClient.setConnectionStatusListener(new ConnectionStatusReceiver());
        RongIMClient.registerMessageType(CustomizeMessage.class);
        RongIMClient.setOnReceiveMessageListener(new RongMessageListener());
    }

    /**
     * A user cached by an earlier run is logged in again without a new login request: the token
     * header, the logged-in flag and the IM groups (which connect the IM).
     */
    private void restoreSession() {
        CacheManager cacheManager = CacheManager.getInstance();
        // Runs after initHttpClient, so the header is added to a config that already exists. An
        // invalid or absent cached user leaves the client without an Authorization header.
        UserBean user = cacheManager.getCurrentUser();
        if (cacheManager.isUserInfoValid(user)) {
            // The header value is "Bearer", one space, then the stored token.
            HttpManager.getInstance().getConfig().addHeader("Authorization", "Bearer " + user.getToken());
            HttpManager.getInstance().setDebug(true);
            RongMessageHelper.refreshGroups(true);
        }
    }

    /** An uncaught exception opens ErrorActivity with the stack trace, then the process ends. */
    private void installCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Intent intent = new Intent(this, ErrorActivity.class);
            intent.putExtra("KEY_ERROR_LOG", Log.getStackTraceString(throwable));
            // The handler uses the application as its context, which has no task, so NEW_TASK is
            // required. CLEAR_TASK drops the screens left over from the crash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // The process ends straight after the start request, so nothing after this line runs
            // in the crashed process.
            Process.killProcess(Process.myPid());
        });
    }

    /**
     * A screen was created before the start finished (launchState != 1): mark the start done and
     * open the app again from its launcher, in a new task.
     */
    @Override
    public void onIllegalLaunch() {
        // Set first so that the screens of the new launch pass the launchState check instead of
        // calling this method again.
        launchState = 1;
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity;
        // nothing opens then, although launchState is already 1.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The cast requires the application context to be this class; any other Application there
        // throws ClassCastException.
        return ((XWApplication) context.getApplicationContext()).refWatcher;
    }

    /** Keeps ActivityStack in step with the screens that exist. */
    private static class StackCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only AppCompatActivity instances are tracked, so a plain Activity never enters
            // ActivityStack.
            if (activity instanceof AppCompatActivity) {
                ActivityStack.pushActivity((AppCompatActivity) activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removal is skipped when ActivityStack returns no stack.
            if (activity instanceof AppCompatActivity && ActivityStack.getActivityStack() != null) {
                ActivityStack.removeActivity((AppCompatActivity) activity);
            }
        }

        /**
         * The remaining lifecycle events do not change which screens exist, so the stack ignores
         * them.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
