/*
 * Helpers the site tests share: they drive screens under Robolectric and, beside them, make direct
 * HTTP calls to ApiUrls.baseUrl() the way other users' devices would. account registers a fresh
 * user, names it and uploads an avatar. postSite, site and activity are built on data, which is
 * built on call and send, so every setup step fails the test unless the server answers code 0.
 * start and tapRow idle the main looper after acting, so work they post has run before a test
 * inspects views.
 */
package com.cq.xiangwan.site;

import com.cq.xiangwan.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.PasswordLoginActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Screens and server calls the site tests share (the login package's helpers are package-private). */
final class SiteFlow extends Screens {

    /**
     * Seeded from the current second, so numbers differ between runs started at different times:
     * 1,700,000,000 s gives 1,700,000,000 % 10,000,000 = 0, plus 3,000,000 = 3,000,000, and each
     * account takes the next value.
     */
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000) + 3000000);
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    static final MediaType JPEG = MediaType.parse("image/jpeg");

    private SiteFlow() {
    }

    /**
     * Runs every task queued on the main looper; without it, work posted to the main thread stays
     * pending and views keep their old state.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, and the
     * idle then runs what those callbacks posted.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Lays a list out and taps a child view of the row at a position (0 = the row). */
    static void tapRow(RecyclerView list, int position, int childId) throws Exception {
        // Zeroes ThrottleUtils' private static lastActionTime by reflection, so the tap below is
        // not measured against the time of an earlier action in the same test.
        Field last = ThrottleUtils.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Measuring and laying out at a fixed 1000 by 5000 pixels makes the list bind view
        // holders; otherwise findViewHolderForAdapterPosition returns null and the next line
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        // position is an adapter position, so callers whose adapters have headers add the header
        // count themselves.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap((childId == 0 ? row : row.findViewById(childId)));
        idle();
    }

    /** Logs in on the password screen as a user does. */
    static void login(String mobile) {
        // The password typed below is the same one account registers with, so any mobile made by
        // account can log in here.
        PasswordLoginActivity screen = start(PasswordLoginActivity.class, new Intent().putExtra("MOBILE", mobile));
        ((CommonEditText) screen.findViewById(R.id.cetPassword)).getInputTextView().setText("secret1");
        tap(screen.findViewById(R.id.btGetVerifyCode));
        // The wait ends once the password screen is finishing.
        waitFor("login", screen::isFinishing);
    }

    // ---- server calls of other users' devices ----

    static JsonObject call(String method, String path, String json, String token) throws Exception {
        // A null json gives no body, which GET requests need in OkHttp.
        RequestBody body = json == null ? null : RequestBody.create(JSON, json);
        return send(new Request.Builder().method(method, body), path, token);
    }

    /** The reply's data (object) after checking code 0. */
    static JsonObject data(String method, String path, String json, String token) throws Exception {
        JsonObject reply = call(method, path, json, token);
        // The whole reply is the assertion message, so a non-zero code shows what the server sent
        // back.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // When data is missing or is not an object, the whole reply is returned instead.
        return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
    }

    static JsonObject send(Request.Builder builder, String path, String token) throws Exception {
        // path is appended as given, so it starts with a slash and may carry a query string, as
        // site does.
        builder.url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        // try-with-resources closes the response; a body that is not a JSON object makes
        // getAsJsonObject throw.
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A complete account; returns {mobile, token, id}. */
    static String[] account(String name) throws Exception {
        // Keeps the last eight digits of the next counter value: 3,001,234 formats as 13603001234.
        String mobile = String.format("136%08d", NUMBERS.incrementAndGet() % 100000000);
        JsonObject user = call("POST", "/user", registration(mobile, "secret1"), null)
                .getAsJsonObject("data").getAsJsonObject("user");
        String token = user.get("token").getAsString();
        // Only registration is read back; the replies to this profile update and to the avatar
        // upload below are not checked.
        call("PATCH", "/user", "{\"name\":\"" + name + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
        RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.jpg", RequestBody.create(JPEG, new byte[]{1, 2, 3}))
                .build();
        send(new Request.Builder().post(avatar), "/user/avatar", token);
        return new String[]{mobile, token, user.get("id").getAsString()};
    }

    /** A site with `pictures` pictures posted and published by the token's device (activityId may be null); returns its id. */
    static String postSite(String token, String activityId, String text, int pictures) throws Exception {
        // The activityId member is written only when one is given, so the body is either
        // {activityId, text} or {text}.
        String id = data("POST", "/actLog", "{" + (activityId == null ? "" : "\"activityId\":\"" + activityId + "\",")
                + "\"text\":\"" + text + "\"}", token).get("id").getAsString();
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("actLogId", id);
        // Each picture gets its own bytes {9, i} under the repeated part name files; with 0
        // pictures the form carries only actLogId, and the upload is still sent and asserted.
        for (int i = 0; i < pictures; i++) form.addFormDataPart("files", "p" + i + ".jpg", RequestBody.create(JPEG, new byte[]{9, (byte) i}));
        assertEquals(0, send(new Request.Builder().post(form.build()), "/actLog/pictures", token).get("code").getAsInt());
        // Publishing comes after the upload, so the published site already has all its pictures.
        data("POST", "/actLog/publish", "{\"actLogId\":\"" + id + "\"}", token);
        return id;
    }

    static JsonObject site(String id, String token) throws Exception {
        return data("GET", "/actLog?actLogId=" + id, null, token);
    }

    /** A published activity created by the token's device, starting tomorrow; returns its id. */
    static String activity(String token, String title) throws Exception {
        // One day ahead: 24 × 3600 × 1000 = 86,400,000 ms, computed as a long because of the final
        // 1000L.
        long date = System.currentTimeMillis() + 24 * 3600 * 1000L;
        // The subCategory 徒步 is the type tag the feed test later filters by.
        return data("POST", "/create/activity", "{\"title\":\"" + title + "\",\"subCategory\":\"徒步\",\"date\":" + date
                + ",\"maxCrew\":10,\"location\":{\"latitude\":\"29.56\",\"longitude\":\"106.55\",\"name\":\"南山\"}}", token)
                .get("activityId").getAsString();
    }
}
