/*
 * Test helpers that drive the app's screens under Robolectric and also talk straight to the same
 * HTTP server as a second client would. `user()` and `event()` build server-side fixtures through
 * JSON calls, and `login()` then signs one of those users in on the emulated device. `popupView`
 * and `popupText` find views in popup windows by walking the window manager's root views, newest
 * first. The HTTP helpers share one base URL from `ApiUrls`. A reply is checked through its `code`
 * field, and a failed call or non-zero code fails the test.
 */
package com.cq.xiangwan.team;

import com.cq.xiangwan.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.PasswordLoginActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Users, an event and screen steps for the team jobs (LoginFlow is private to the login tests). */
final class TeamFlow extends Screens {

    /**
     * Gives each run of the test JVM a different starting counter, taken from the current time in
     * seconds modulo ten million, so mobiles made by `user()` are unlikely to collide with ones a
     * previous run already registered on the server.
     */
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000));
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Holds only static helpers and is never instantiated.
     */
    private TeamFlow() {
    }

    /**
     * Taps the view and then drains the main looper, so click handlers and anything they post have
     * run before the caller goes on.
     */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the popup window shown last. */
    @SuppressWarnings("unchecked")
    static <T extends View> T popupView(int id) throws Exception {
        // Takes the first match in the newest window, and only when it is actually shown, so a
        // stale hidden popup holding the same id is skipped and the most recently shown one wins.
        for (View root : windows()) {
            View found = root.findViewById(id);
            if (found != null && found.isShown()) return (T) found;
        }
        throw new AssertionError("no popup shows view " + id);
    }

    /** A view of the popup window shown last that reads this text. */
    static View popupText(String text) throws Exception {
        // Matches text within a window's views and does not check `isShown`, so it returns the
        // first hit in the newest window that has one.
        for (View root : windows()) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return found.get(0);
        }
        throw new AssertionError("no popup shows " + text);
    }

    /** The windows' root views, the last shown first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        // Reads the platform's private `mViews` list by reflection because there is no public API
        // listing every window's root view; the list is copied before reversing so the platform's
        // own list order is never changed.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        java.util.Collections.reverse(roots);
        return roots;
    }

    // ---- other clients of the same server ----

    static JsonObject call(String method, String path, String json, String token) {
        // A null `json` gives a request without a body, which GET calls need.
        RequestBody body = json == null ? null : RequestBody.create(JSON, json);
        return send(new Request.Builder().method(method, body), path, token);
    }

    private static JsonObject send(Request.Builder builder, String path, String token) {
        // Every path is appended to the same base URL, so tests and app hit the same server; the
        // token, when given, goes in as a Bearer header.
        builder.url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        // The response is closed by try-with-resources. An I/O failure becomes an `AssertionError`
        // so the test fails with the cause, and a body that is not a JSON object fails in Gson.
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject data(JsonObject reply) {
        // Fails unless the server's `code` is 0, using the whole reply as the message so the
        // server's error shows in the failure.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    /**
     * Same check as `data` for replies whose payload is not needed.
     */
    static void ok(JsonObject reply) {
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
    }

    /** A registered user with a complete profile: {mobile, token, id}. */
    static JsonObject user() throws Exception {
        // Builds an 11-digit mobile of the form 158 plus eight digits; for a counter of 1234567
        // this gives "15801234567", and `substring(7)` then puts "4567" into the display name.
        String mobile = String.format("158%08d", NUMBERS.incrementAndGet() % 100000000);
        // Registers the user and takes the `user` object from the reply's data; its token
        // authorizes the profile update and avatar upload that follow.
        JsonObject user = data(call("POST", "/user", registration(mobile, "secret1"), null)).getAsJsonObject("user");
        String token = user.get("token").getAsString();
        call("PATCH", "/user", "{\"name\":\"队员" + mobile.substring(7) + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
        // A three-byte body labelled as JPEG is enough for the upload endpoint here; only the
        // multipart part named "file" is sent.
        RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        send(new Request.Builder().post(avatar), "/user/avatar", token);
        // The mobile is not in the registration reply, so it is added for `login`, which needs it
        // to open the password screen.
        user.addProperty("mobile", mobile);
        return user;
    }

    /** A published event of a fresh creator that needs approval (so teams may enter). */
    static String event(int maxCrew) throws Exception {
        // A new creator per event keeps the test users from owning the event they enter.
        String token = user().get("token").getAsString();
        // The event date is three days from now, so it is still open when the tests run.
        long day = 24 * 60 * 60 * 1000L, date = System.currentTimeMillis() + 3 * day;
        String draft = "{\"title\":\"周末桌游\",\"type\":\"0\",\"category\":\"娱乐\",\"subCategory\":\"桌游\",\"date\":" + date
                + ",\"endDate\":" + (date - day) + ",\"maxCrew\":" + maxCrew + ",\"needVerify\":1,\"location\":{\"latitude\":\"29.56\","
                + "\"longitude\":\"106.55\",\"title\":\"解放碑\",\"selectAddress\":\"重庆市渝中区解放碑\"}}";
        String id = data(call("POST", "/activity", draft, token)).get("activityId").getAsString();
        // The draft alone is not visible to others; publishing it with type 1 is what lets teams
        // enter it.
        data(call("POST", "/activity/publish", "{\"activityId\":\"" + id + "\",\"type\":\"1\"}", token));
        return id;
    }

    /** Logs the user in on the device through the password login screen. */
    static void login(JsonObject user) {
        // The mobile arrives through the MOBILE extra, so only the password has to be typed, and
        // it must match the one `user()` registered with.
        PasswordLoginActivity screen = start(PasswordLoginActivity.class, new Intent().putExtra("MOBILE", user.get("mobile").getAsString()));
        ((com.app.main.framework.widget.CommonEditText) screen.findViewById(R.id.cetPassword)).getInputTextView().setText("secret1");
        tap(screen.findViewById(R.id.btGetVerifyCode));
        // Waits until the login screen finishes itself, which the code takes as the sign that
        // login succeeded.
        waitFor("login", screen::isFinishing);
    }

    /** A team of the user in the event, created as another phone would: the QR data {type, activityId, groupId, time}. */
    static JsonObject team(JsonObject leader, String activityId, int crewNum) throws Exception {
        // The returned data carries the `groupId` that callers read for later crew calls and QR
        // texts.
        return data(call("POST", "/crew/new/group", "{\"activityId\":\"" + activityId + "\",\"crewNum\":" + crewNum + "}",
                leader.get("token").getAsString()));
    }
}
