/*
 * Shared helpers for the map tests: starting screens and following the intents they fire, running
 * the main looper, making views measurable, and calling the backend over OkHttp to create
 * accounts, publish events and log in. The only state held here is the NUMBERS counter, which
 * gives each account a fresh mobile. reset and clicksEnabled turn ButterKnife's static click flag
 * back on, and untrottle clears ThrottleUtils' last tap time, so that earlier taps or tests cannot
 * swallow the next tap.
 */
package com.cq.xiangwan.map;

import com.cq.xiangwan.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Starting screens, waiting for network callbacks, and a second client of the backend stand-in for fixtures. */
final class MapFlow extends Screens {

    /**
     * Seeded with the clock in seconds mod 10,000,000, so each run starts at a different number;
     * newMobile pads each next value to eight digits, so a seed of 123 gives 13700000124.
     */
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000));
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private MapFlow() {
    }

    /**
     * Resets through Screens first, then turns ButterKnife clicks back on in case a previous test
     * left them off.
     */
    public static void reset() throws Exception {
        Screens.reset();
        clicksEnabled();
    }

    /** ButterKnife drops clicks until a task it posted runs; a test that ends before that leaves them dropped. */
    static void clicksEnabled() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static String newMobile() {
        return String.format("137%08d", NUMBERS.incrementAndGet());
    }

    /**
     * Runs only the main-looper tasks that are already due; the clock does not move.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps within 500 ms of the last one are dropped as scroll echoes (ThrottleUtils); a test taps at once. */
    static void untrottle() throws Exception {
        Field last = com.app.main.framework.util.ThrottleUtils.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Measures and places any view at exactly 1080 by 1920 px, so its children get holders and
     * positions without a real window.
     */
    static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * setup takes the activity to resumed and visible, then due tasks run; nothing here closes the
     * activity later.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Waits until from has started some activity, removes that intent from its queue, checks its
     * target class and returns it without starting it, so a test can read its extras or start it
     * later.
     */
    static Intent nextIntent(Activity from, Class<? extends Activity> screen) {
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, nextIntent(from, screen));
    }

    /**
     * Sends one request and parses the body as a JSON object. A null json means no body, which
     * OkHttp refuses for POST and PATCH, and the response is closed once it has been read.
     */
    static JsonObject call(String method, String path, String json, String token) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(JSON, json);
        Request.Builder builder = new Request.Builder().method(method, body).url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers a complete account; returns its token. */
    static String account(String mobile) throws Exception {
        String token = call("POST", "/user", registration(mobile, "secret1"), null)
                .getAsJsonObject("data").getAsJsonObject("user").get("token").getAsString();
        call("PATCH", "/user", "{\"name\":\"玩家" + mobile.substring(7) + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
        // Uploads the PNG bytes as the avatar and closes the response without reading it.
        RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), PNG)).build();
        new OkHttpClient().newCall(new Request.Builder().post(avatar).url(ApiUrls.baseUrl() + "/user/avatar")
                .header("Authorization", "Bearer " + token).build()).execute().close();
        // Returns the token, which publish needs in order to post as this account.
        return token;
    }

    /** Publishes an event as another client would (POST /create/activity); returns its id. */
    static String publish(String token, String title, String subCategory, double lat, double lng, double fee, int gender) throws Exception {
        // The event starts three days from now: 3 × 24 × 3600 × 1000 = 259,200,000 ms ahead.
        long start = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L;
        String json = "{\"title\":\"" + title + "\",\"type\":\"个人\",\"category\":\"运动\",\"subCategory\":\"" + subCategory
                + "\",\"date\":" + start + ",\"endDate\":" + (start - 3600000) + ",\"maxCrew\":5,\"fee\":" + fee + ",\"gender\":" + gender
                + ",\"location\":{\"latitude\":\"" + lat + "\",\"longitude\":\"" + lng + "\",\"cityName\":\"广州市\",\"adName\":\"天河区\",\"snippet\":\"体育西路\"}}";
        // Values are spliced in unescaped, so title and subCategory must contain no quotes; any
        // reply code other than 0 fails the test with the reply as the message.
        JsonObject reply = call("POST", "/create/activity", json, token);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data").get("activityId").getAsString();
    }

    /** A new account, logged in through the password login screen; returns its token. */
    static String login() throws Exception {
        // A fresh account on every call, so each login is a new user.
        String mobile = newMobile();
        account(mobile);
        com.cq.xiangwan.activity.login.PasswordLoginActivity screen = start(com.cq.xiangwan.activity.login.PasswordLoginActivity.class,
                new Intent().putExtra("MOBILE", mobile));
        screen.<com.app.main.framework.widget.CommonEditText>findViewById(com.cq.xiangwan.R.id.cetPassword).getInputTextView().setText("secret1");
        tap(screen.findViewById(com.cq.xiangwan.R.id.btGetVerifyCode));
        waitFor("login", screen::isFinishing);
        // Reads the token from the user that CacheManager holds after the login screen has
        // finished.
        return CacheManager.getInstance().getCurrentUser().getToken();
    }
}
