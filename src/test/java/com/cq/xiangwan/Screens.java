package com.cq.xiangwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.user.CacheManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.smssdk.SMSSDK;

/** What every area's test flow does: a fresh app state, starting screens and waiting for the app's callbacks. */
public class Screens {

    /** An 8x8 PNG, a picture that decodes. */
    public static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPwWR+AFTEMLQkAVKhSwYIojREAAAAASUVORK5CYII=");

    protected Screens() {
    }

    /** A fresh app state: server up, no cached user, no token (statics outlive a test). */
    public static void reset() throws Exception {
        BackendServer.start();
        Field instance = CacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().setDebug(false);
        HttpManager.getInstance().getConfig().removeHeader("Authorization");
    }

    /** The body that registers a phone number (POST /user): the password and the code the SMS service sends it. */
    public static String registration(String mobile, String password) {
        SMSSDK.getVerificationCode("+86", mobile, "4724264", null);
        return "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\",\"code\":\"" + SMSSDK.lastCode(mobile) + "\"}";
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view as a user can: only while it shows and is enabled. */
    public static void tap(View view) {
        assertTrue(view + " shown", view.isShown());
        assertTrue(view + " enabled", view.isEnabled());
        view.performClick();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until `from` opens a screen, checks it is `screen` and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }
}
