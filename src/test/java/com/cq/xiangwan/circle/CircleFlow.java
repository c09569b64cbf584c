/*
 * Helpers the circle tests share. They drive screens the way a user does, and they also play other
 * users' devices by calling the backend directly over HTTP with those users' tokens. Screens
 * started here are kept in OPEN so closeAll can destroy them after each test. next skips system
 * intents, and the tap helpers lay views out and clear the click throttle first. account, circle,
 * join and event build server state; data asserts a zero result code before unwrapping the reply.
 */
package com.cq.xiangwan.circle;

import com.cq.xiangwan.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.httputil.HttpManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.PasswordLoginActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

/** Screens and server calls the circle tests share (the login package's helpers are package-private). */
final class CircleFlow extends Screens {

    /**
     * Seeded from the current seconds modulo 10,000,000 plus 5,000,000, so runs started at
     * different times begin in different ranges. For example, seconds ending in 1234567 give a
     * seed of 6234567. Every mobile number and unique name draws from it.
     */
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000) + 5000000);
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private CircleFlow() {
    }

    /**
     * 137 followed by the counter modulo 100,000,000 padded to eight digits: a counter of 6234568
     * gives 13706234568, eleven digits in all.
     */
    static String newMobile() {
        return String.format("137%08d", NUMBERS.incrementAndGet() % 100000000);
    }

    /**
     * Runs only tasks that are already due. Delayed work needs waitFor, which also advances the
     * clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Holds controllers rather than activities, because closing needs their lifecycle calls. The
     * list is static, so it must be cleared by closeAll after every test.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPEN = new java.util.ArrayList<>();

    /**
     * Hides Screens.start, so screens started through this class are tracked in OPEN. The next
     * methods here are redefined for the same reason: Screens.next would call Screens.start and
     * leave the screen untracked.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        idle();
        return controller.get();
    }

    /** Closes the screens a test opened, so their pending image loads and map work end with it. */
    static void closeAll() {
        // Closes the last opened screen first, as a back stack unwinds.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                // pause, stop and destroy in order, so each screen's own teardown runs as it would
                // on a device.
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself may refuse a second stop
            }
        }
        // Emptied even when some closes failed, so the next test starts with nothing tracked.
        OPEN.clear();
    }

    /** The next app screen `from` opened (system intents such as location settings are skipped). */
    static Intent next(Activity from) {
        // While waiting, implicit intents without a component, such as system settings, are
        // consumed and dropped. The check returns true only when an explicit app intent is next,
        // and that intent is left for the line below.
        waitFor("a screen", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Fails with both class names when the screen opened is not the one expected.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The OK button of the last dialog showing one (a loading spinner may show above it). */
    private static View okButton() {
        // Scans from the newest dialog down, so the topmost one that has a visible OK button wins.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (!d.isShowing()) continue;
            // Two button ids are tried because dialog layouts differ. isShown skips a button
            // hidden inside its layout.
            for (int id : new int[]{R.id.btDialogOK, R.id.llDialogOkButton}) {
                View ok = d.findViewById(id);
                if (ok != null && ok.isShown()) return ok;
            }
        }
        // null keeps confirmDialog's wait polling.
        return null;
    }

    static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Searches each showing dialog's whole view tree for a TextView whose text equals the
            // given string exactly.
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    static void confirmDialog() {
        // The dialog often appears only after a server reply, so the code waits first, then looks
        // the button up again to tap it.
        waitFor("a dialog", () -> okButton() != null);
        tap(okButton());
        idle();
    }

    /** Lays a list out and taps the row (or a child view of it) of the adapter's data item at a position. */
    static void tapRow(RecyclerView list, int position, int childId) throws Exception {
        // Zeroing the throttle's last action time makes this tap count as a fresh action;
        // otherwise a tap soon after the previous one would be ignored.
        Field last = ThrottleUtils.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // An exact 1000 by 5000 layout makes the RecyclerView bind enough rows to have a holder
        // for the position. A row beyond 5000 pixels has no holder, and the next lines fail with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        // BaseQuickAdapter counts header views in adapter positions: with one header, data item 0
        // is at adapter position 1.
        if (list.getAdapter() instanceof BaseQuickAdapter) position += ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A childId of 0 taps the whole row; any other id taps that child inside the row.
        tap((childId == 0 ? row : row.findViewById(childId)));
        idle();
    }

    /** Taps the button labelled with a string resource in the popup shown last. */
    static void tapPopupButton(int label) throws Exception {
        Field last = ThrottleUtils.class.getDeclaredField("lastActionTime"); // the user takes more than 500 ms to choose
        last.setAccessible(true);
        last.setLong(null, 0L);
        // The popup most recently shown through the application, which is the one the last tap
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Buttons are matched by their label text, resolved from the string resource in the
        // current locale.
        View button = find(popup.getContentView(), RuntimeEnvironment.getApplication().getString(label));
        if (button == null) throw new AssertionError("no button " + RuntimeEnvironment.getApplication().getString(label));
        tap(button);
        idle();
    }

    /** Lays a screen out and taps the clickable view around the text shown. */
    static void tapText(View root, String text) {
        // A fixed 1080 by 5000 layout gives text views their real sizes, so isShown and click
        // handling behave as on a laid-out screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        View view = find(root, text);
        if (view == null) throw new AssertionError("no text " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
        idle();
    }

    /** Answers the picker `from` opened with a small JPEG file. */
    static void pickImage(Activity from) throws Exception {
        // A real 8 by 8 JPEG written to a temporary file, so code that reads or uploads the picked
        // path finds a valid image.
        java.io.File picked = java.io.File.createTempFile("pick", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<com.cq.imagepicker.entity.MediaData> result = new java.util.ArrayList<>();
        result.add(new com.cq.imagepicker.entity.MediaData(picked.getPath()));
        // The picker intent must be taken first; receiveResult matches the result to that started
        // intent.
        Intent pick = next(from);
        // The result list travels under RESULT_DATA, which is the key the screens read the picked
        // media from.
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("RESULT_DATA", result));
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth-first in child order; the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static int size(RecyclerView list) {
        // Counts data items only. Headers, such as the applications row, are left out.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static String str(JsonObject o, String key) {
        // A missing key and a JSON null both give null, which lets tests detect a cleared field.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int count(String path, String token) {
        // Fails through data if the code is not 0, and expects the reply's data to hold a list
        // array.
        return data("GET", path, null, token).getAsJsonArray("list").size();
    }

    /** Logs in on the password screen as a user does. */
    static void login(String mobile) {
        // The MOBILE extra fills in the number. The password matches the one account registers
        // with.
        PasswordLoginActivity screen = start(PasswordLoginActivity.class, new Intent().putExtra("MOBILE", mobile));
        ((CommonEditText) screen.findViewById(R.id.cetPassword)).getInputTextView().setText("secret1");
        tap(screen.findViewById(R.id.btGetVerifyCode));
        // Login counts as done once the screen finishes itself.
        waitFor("login", screen::isFinishing);
    }

    // ---- server calls of other users' devices ----

    static JsonObject call(String method, String path, String json, String token) {
        // A null body is needed for GET, because OkHttp rejects a body on GET.
        RequestBody body = json == null ? null : RequestBody.create(JSON, json);
        return send(new Request.Builder().method(method, body), path, token);
    }

    static JsonObject data(String method, String path, String json, String token) {
        JsonObject reply = call(method, path, json, token);
        // A non-zero code fails the test with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // The data object is unwrapped when there is one; otherwise the whole reply comes back.
        return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
    }

    private static JsonObject send(Request.Builder builder, String path, String token) {
        // Uses the same base URL as the app, so these calls reach the backend the screens talk to.
        builder.url(ApiUrls.baseUrl() + path);
        // A null token sends the request without Authorization, as a user who is not logged in.
        if (token != null) builder.header("Authorization", "Bearer " + token);
        // try-with-resources closes the response, and the body is read once as a string.
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // The unchecked exception lets callers, including waitFor lambdas, use this without a
            // throws clause.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A complete account (name, gender 1, born 1990, avatar); returns {mobile, token, id}. */
    static String[] account(String name) throws Exception {
        String mobile = newMobile();
        // Registration needs no token. The reply's data.user carries both the new token and the
        // user id.
        JsonObject user = call("POST", "/user", registration(mobile, "secret1"), null)
                .getAsJsonObject("data").getAsJsonObject("user");
        String token = user.get("token").getAsString();
        // The results of the profile update and the avatar upload are not checked here.
        call("PATCH", "/user", "{\"name\":\"" + name + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
        RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        // A three-byte form part named file stands in for the avatar image.
        send(new Request.Builder().post(avatar), "/user/avatar", token);
        return new String[]{mobile, token, user.get("id").getAsString()};
    }

    /** A circle made by the owner's device; returns its id. */
    static String circle(String token, String name, String category, int needVerify) throws Exception {
        // One category, no main categories, and a gender of -1, all sent as the owner.
        String id = data("POST", "/circle", "{\"name\":\"" + name + "\",\"introduction\":\"一个用来测试的圈子，欢迎加入\","
                + "\"image\":\"x.jpg\",\"cover\":\"y.jpg\",\"gender\":-1,\"categories\":[\"" + category + "\"],\"mainCategories\":[]}", token)
                .get("id").getAsString();
        // Verification is switched on by a second call to /circle/root.
        if (needVerify == 1) data("POST", "/circle/root", "{\"id\":\"" + id + "\",\"needVerify\":1}", token);
        return id;
    }

    static void join(String token, String circleId) throws Exception {
        data("POST", "/circle/user/join", "{\"circleId\":\"" + circleId + "\"}", token);
    }

    static JsonObject circleRoot(String token, String circleId) {
        return data("GET", "/circle/root?circleId=" + circleId, null, token);
    }

    /** A circle event made by a member's device (a draft, or published); returns its activityId. */
    static String event(String token, String circleId, String title, boolean publish) throws Exception {
        // Seven days ahead: 7 × 24 × 3600 × 1000 = 604,800,000 ms. The end date equals the start
        // date.
        long date = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        // publish picks the endpoint; both replies carry activityId in data.
        return data("POST", publish ? "/create/activity" : "/activity", "{\"title\":\"" + title + "\",\"type\":\"个人\",\"circleId\":\"" + circleId
                + "\",\"date\":" + date + ",\"endDate\":" + date + ",\"maxCrew\":10,\"category\":\"运动\",\"subCategory\":\"篮球\","
                + "\"location\":{\"latitude\":29.56,\"longitude\":106.55,\"title\":\"体育馆\"}}", token).get("activityId").getAsString();
    }

    static String unique(String prefix) {
        // Up to four digits from the shared counter, for example 6234570 gives the suffix 4570.
        // Values do not repeat within a run until the counter wraps.
        return prefix + (NUMBERS.incrementAndGet() % 10000);
    }
}
