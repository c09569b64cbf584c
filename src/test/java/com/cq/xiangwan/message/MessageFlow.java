package com.cq.xiangwan.message;

import com.cq.xiangwan.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.PasswordLoginActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.config.AppFlags;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.rong.imlib.RongIMClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Logging in through the app, and a second client (the other members) talking to the backend stand-in. */
final class MessageFlow extends Screens {

    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000));
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private MessageFlow() {
    }

    /** Server up, no cached user, no token, no IM data (statics outlive a test). */
    public static void reset() throws Exception {
        Screens.reset();
        RongIMClient.reset();
        AppFlags.loggingEnabled = false;
        dropScreens();
        // The throttles keep the last time of the previous test, whose clock may run ahead of this one's.
        for (String name : new String[]{"lastActionTime", "lastScrollTime", "lastTapTime"}) {
            Field time = ThrottleUtils.class.getDeclaredField(name);
            time.setAccessible(true);
            time.set(null, 0L);
        }
    }

    /** Screens of a test are never destroyed: drop their EventBus subscriptions with the bus. */
    static void dropScreens() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A complete account made by its own client; returns its token. */
    static String account(String name) throws Exception {
        String mobile = String.format("135%08d", NUMBERS.incrementAndGet() % 100000000);
        JsonObject user = call("POST", "/user", registration(mobile, "secret1"), null)
                .getAsJsonObject("data").getAsJsonObject("user");
        String token = user.get("token").getAsString();
        call("PATCH", "/user", "{\"name\":\"" + name + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
        RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), PNG)).build();
        new OkHttpClient().newCall(new Request.Builder().post(avatar).url(ApiUrls.baseUrl() + "/user/avatar")
                .header("Authorization", "Bearer " + token).build()).execute().close();
        return token;
    }

    static String mobile(String token) throws Exception {
        return me(token).get("mobile").getAsString();
    }

    static String userId(String token) throws Exception {
        return me(token).get("id").getAsString();
    }

    private static JsonObject me(String token) throws Exception {
        return call("GET", "/me", null, token).getAsJsonObject("data");
    }

    /** The app's user logs in with mobile and password (J09); the IM groups load and the IM connects. */
    static void logIn(String token) throws Exception {
        PasswordLoginActivity screen = start(PasswordLoginActivity.class, new Intent().putExtra("MOBILE", mobile(token)));
        ((CommonEditText) screen.findViewById(R.id.cetPassword)).getInputTextView().setText("secret1");
        tap(screen.findViewById(R.id.btGetVerifyCode));
        waitFor("login", screen::isFinishing);
        waitFor("IM connected", () -> AppFlags.loggingEnabled);
    }

    /** An event `creator` publishes (no verification), with `members` signed up. Returns its id. */
    static String event(String creator, String title, String... members) throws Exception {
        long date = System.currentTimeMillis() + 86400000L;
        JsonObject a = call("POST", "/create/activity", "{\"title\":\"" + title + "\",\"category\":\"运动\",\"date\":" + date
                + ",\"maxCrew\":9,\"needVerify\":0,\"location\":{\"latitude\":\"45.80\",\"longitude\":\"126.53\",\"cityName\":\"哈尔滨\"}}", creator);
        String id = a.getAsJsonObject("data").get("activityId").getAsString();
        for (String member : members) {
            assertEquals(0, call("POST", "/crew/join", "{\"activityId\":\"" + id + "\",\"crewNum\":0}", member).get("code").getAsInt());
        }
        return id;
    }

    static JsonObject call(String method, String path, String json, String token) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(JSON, json);
        Request.Builder builder = new Request.Builder().method(method, body).url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
