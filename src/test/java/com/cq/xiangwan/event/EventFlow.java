/*
 * Helpers for the event tests: they drive the app's screens and set up server data. The screen
 * helpers find views in every window the app has open by reading WindowManagerGlobal's view list
 * through reflection, newest window first. They then tap the view and idle the main looper so
 * posted work runs before the next step. The server helpers send JSON over OkHttp to
 * ApiUrls.baseUrl() with a bearer token, acting as other users of the same server. user registers
 * an account and fills in its profile, publish creates and publishes an activity, voice attaches a
 * recording, and detail reads an activity back as a given user.
 */
package com.cq.xiangwan.event;

import com.cq.xiangwan.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.cq.xiangwan.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Users and activities made through the server's routes (as other clients would), and the app's login state. */
final class EventFlow extends Screens {

    /**
     * Seeded with the current epoch seconds modulo 10,000,000, so the counter stays below 10^7 and
     * the %08d in user always yields eight digits. The seed changes between runs, and
     * incrementAndGet keeps numbers distinct within a run.
     */
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000));
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private EventFlow() {
    }

    /** A view of a window the app shows (popup or dialog), the latest first. */
    @SuppressWarnings("unchecked")
    static android.view.View shown(int id) {
        try {
            // WindowManagerGlobal and its mViews list are hidden framework API, so they are
            // reached by reflection; mViews holds one root view per window the app has added.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<android.view.View> roots = (java.util.List<android.view.View>) views.get(instance);
            // Walking from the end lets the latest window win when several windows contain the
            // same id. A match that is not shown is skipped, and null means no window shows the
            // id.
            for (int i = roots.size() - 1; i >= 0; i--) {
                android.view.View v = roots.get(i).findViewById(id);
                if (v != null && v.isShown()) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails and callers need
            // not declare a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps a view of the window shown last that has it. */
    static void tapShown(int id) {
        waitFor("a window with " + id, () -> shown(id) != null);
        tap(shown(id));
        // Idling runs the work the click posted, such as a popup opening, before the caller's next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item (a row of a list, or a button) of a shown window that reads `text`. */
    @SuppressWarnings("unchecked")
    static void tapText(String text) {
        waitFor("a window with " + text, () -> withText(text) != null);
        pause(); // rows and menus ignore a tap within 500 ms of the last one (ThrottleUtils)
        android.view.View v = withText(text);
        // Climbs from the matched label to the nearest clickable ancestor, because the listener
        // usually sits on the row or button rather than the text. The climb stops below a
        // RecyclerView, so it never taps the whole list, and at the window root, where the parent
        // is no longer a View.
        while (!v.isClickable() && v.getParent() instanceof android.view.View
                && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static android.view.View withText(String text) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<android.view.View> roots = (java.util.List<android.view.View>) views.get(instance);
            for (int i = roots.size() - 1; i >= 0; i--) {
                java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
                roots.get(i).findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
                // findViewsWithText with FIND_VIEWS_WITH_TEXT collects TextViews whose text
                // contains the string, ignoring case, so the equals check keeps only exact labels;
                // "更多" will not match a longer label that includes it.
                for (android.view.View v : found) if (v.isShown() && text.equals(((android.widget.TextView) v).getText().toString())) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's pause between two taps. */
    static void pause() {
        try {
            // The sleep moves the wall clock and idleFor moves the main looper's clock by the same
            // 600 ms. A 500 ms throttle measured on either clock has therefore passed, with 100 ms
            // to spare.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps OK on the dialog shown last. */
    static void confirmDialog() {
        // A one-slot array lets the lambda hand the found button out, since captured locals must
        // be effectively final.
        android.view.View[] ok = new android.view.View[1];
        waitFor("a dialog", () -> { // the newest showing dialog with an OK button (a loading dialog may be newer)
            java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && ok[0] == null; i--) {
                android.app.Dialog dialog = shown.get(i);
                // ShadowDialog keeps every dialog ever shown, including dismissed ones, so dialogs
                // no longer showing are passed over.
                if (!dialog.isShowing()) continue;
                ok[0] = dialog.findViewById(R.id.btDialogOK);
                // Falls back to llDialogOkButton when btDialogOK is missing or hidden. If neither
                // is found, the search moves on to an older dialog.
                if (ok[0] == null || !ok[0].isShown()) ok[0] = dialog.findViewById(R.id.llDialogOkButton);
            }
            return ok[0] != null;
        });
        tap(ok[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows `text`, once it is there (scrolled into view). */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        android.view.View[] found = new android.view.View[1];
        waitFor("a row " + text, () -> {
            // Each position is scrolled to, and the looper idled, so the RecyclerView binds it;
            // only bound positions have a ViewHolder, and rows off screen would never match
            // without the scroll. A list with no adapter counts as not loaded yet, and the whole
            // adapter is scanned again on each poll.
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
                java.util.ArrayList<android.view.View> views = new java.util.ArrayList<>();
                if (holder != null) holder.itemView.findViewsWithText(views, text, android.view.View.FIND_VIEWS_WITH_TEXT);
                if (!views.isEmpty()) {
                    // Returns the row's itemView rather than the matching TextView, so callers can
                    // reach other views in the row, such as llPublicState.
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * A null json sends no body, as GET needs, and a null token sends no Authorization header.
     * Each call uses a new OkHttpClient, and try-with-resources closes the response once the body
     * has been read; a reply that is not a JSON object throws.
     */
    static JsonObject call(String method, String path, String json, String token) throws Exception {
        Request.Builder builder = new Request.Builder().method(method, json == null ? null : RequestBody.create(JSON, json))
                .url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A registered user with a complete profile; returns the login reply's user (with its token). */
    static UserBean user(String name, int gender) throws Exception {
        // "137" plus eight digits gives an eleven-digit number; a counter value of 1234567 becomes
        // "13701234567".
        String mobile = String.format("137%08d", NUMBERS.incrementAndGet());
        JsonObject user = call("POST", "/user", registration(mobile, "secret1"), null)
                .getAsJsonObject("data").getAsJsonObject("user");
        String token = user.get("token").getAsString();
        call("PATCH", "/user", "{\"name\":\"" + name + "\",\"gender\":\"" + gender + "\",\"birthday\":\"631152000000\"}", token);
        JsonObject me = call("GET", "/me", null, token).getAsJsonObject("data");
        // The token and image are added only to the local bean and are never sent to the server;
        // the /me reply supplies the profile fields just patched.
        me.addProperty("token", token);
        me.addProperty("image", "http://127.0.0.1/files/a.jpg");
        return new Gson().fromJson(me, UserBean.class);
    }

    /** The app's state after a login screen succeeded with this user. */
    static void login(UserBean user) {
        // Idling lets anything handleLoginState posts finish before the test opens a screen.
        CacheManager.getInstance().handleLoginState(user);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A published activity of the creator, starting in three days; returns its id. */
    static String publish(UserBean creator, String title, int needVerify, int maxCrew) throws Exception {
        // 3*24*3600 is multiplied by 1000L, so the product is computed as a long: 259,200,000 ms
        // ahead.
        long date = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L;
        JsonObject draft = call("POST", "/activity", "{\"title\":\"" + title + "\",\"category\":\"运动\",\"subCategory\":\"羽毛球\","
                + "\"date\":" + date + ",\"endDate\":" + (date - 3600 * 1000) + ",\"maxCrew\":" + maxCrew + ",\"needVerify\":" + needVerify
                + ",\"voiceUrl\":\"\",\"location\":{\"latitude\":29.56,\"longitude\":106.55,\"title\":\"南坪体育馆\",\"selectAddress\":\"南岸区\"}}",
                creator.getToken()).getAsJsonObject("data");
        String id = draft.get("activityId").getAsString();
        // Creating only yields a draft id; this second call with type "1" publishes it, and any
        // reply code other than 0 fails the test.
        assertEquals(0, call("POST", "/activity/publish", "{\"activityId\":\"" + id + "\",\"type\":\"1\"}", creator.getToken()).get("code").getAsInt());
        return id;
    }

    /** The creator's voice introduction, uploaded as the publish wizard does; returns its URL. */
    static String voice(UserBean creator, String id, int seconds) throws Exception {
        okhttp3.RequestBody form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", "intro.m4a", RequestBody.create(MediaType.parse("audio/mp4"), new byte[]{0, 0, 0, 24}))
                .addFormDataPart("activityId", id).addFormDataPart("duration", String.valueOf(seconds)).build();
        Request request = new Request.Builder().post(form).url(ApiUrls.baseUrl() + "/activity/voice")
                .header("Authorization", "Bearer " + creator.getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(0, JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt());
        }
        // The URL is read back as voiceUrl through detail, not taken from the upload reply.
        return detail(id, creator).get("voiceUrl").getAsString();
    }

    static JsonObject detail(String id, UserBean as) throws Exception {
        // The data object is read with the given user's token, so per-user fields such as isAttend
        // and myState describe that user.
        return call("GET", "/activity/base?activityId=" + id, null, as.getToken()).getAsJsonObject("data");
    }
}
