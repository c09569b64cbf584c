/*
 * Helpers that drive the app's screens under Robolectric and talk to the same backend over HTTP as
 * a second client. Screen helpers lay views out, find a target by text, resource key or id, tap it
 * and then idle the main looper so posted work runs before the caller asserts. Backend helpers
 * register accounts, patch profiles and read `/me` with bearer tokens, so tests can arrange other
 * users and check what a screen saved. `loggedInUser` joins both halves: it creates the account
 * over HTTP and then logs in through the password screen, so the app's cached user matches the
 * server.
 */
package com.cq.xiangwan.user;

import com.cq.xiangwan.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.login.PasswordLoginActivity;
import com.cq.xiangwan.adapter3.SettingAdapter;
import com.cq.xiangwan.config.ApiUrls;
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

/** What a user does on the profile and relation screens, and a second client of the backend for other users. */
final class UserFlow extends Screens {

    /**
     * Seeded from epoch seconds modulo 10,000,000 so each run starts at a different number, then
     * incremented so every mobile within one run is distinct.
     */
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000));
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private UserFlow() {
    }

    static String newMobile() {
        // The seed is below 10^7, so it pads to eight digits. For example, a counter value of
        // 1234568 gives "13701234568", an 11-character number.
        return String.format("137%08d", NUMBERS.incrementAndGet());
    }

    static Intent waitStarted(Activity from) {
        // Peeks first so the wait does not consume the intent; `getNextStartedActivity` then
        // removes it, so a later call waits for a newer start.
        waitFor("a started screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until `from` opens a screen, checks it is `screen` and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = waitStarted(from);
        // Fails with the expected and actual class names if the screen opened something other than
        // `screen`. The same intent is then passed on so its extras reach the new activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    static void type(CommonEditText field, String text) {
        // Writes into the inner text view rather than the wrapper, which is where the screens read
        // their input.
        field.getInputTextView().setText(text);
    }

    /** Taps the title bar's right menu (save, submit). */
    static void tapTitleRight(Activity screen) {
        tap(screen.findViewById(R.id.tvTitleBarMoreText));
        // Runs whatever the click posted to the main thread, so the caller sees the result of the
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(RecyclerView list) {
        // Needs a real size before `findViewHolderForAdapterPosition` can return holders. 5000 px
        // of height lets long lists bind every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
    }

    /** Taps the row of a settings list whose key is the given string. */
    static void tapRow(RecyclerView list, int key) throws Exception {
        // Clearing the shared timestamp lets consecutive taps in one test pass the throttle.
        Field last = ThrottleUtils.class.getDeclaredField("lastActionTime"); // rows ignore a tap within 1 s of the last one
        last.setAccessible(true);
        last.setLong(null, 0L);
        layout(list);
        SettingAdapter rows = (SettingAdapter) list.getAdapter();
        for (int i = 0; i < rows.getData().size(); i++) {
            // Keys are string resource ids compared as ints, so the match is exact. Only the first
            // row with that key is tapped.
            if (rows.getData().get(i).getKey() == key) {
                tap(list.findViewHolderForAdapterPosition(i).itemView);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no row carries the key, so a renamed or removed menu item fails loudly
        // instead of tapping nothing.
        throw new AssertionError("no row " + key);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the button or list item with the given text in the popup shown last. */
    static void tapPopupText(String text) {
        tapText(latestPopup().getContentView(), text);
    }

    /** Lays the views out, then taps the view showing the text, or the list item holding it. */
    static void tapText(View root, String text) {
        // Exact specs give the popup or screen a fixed 1000×2000 size, so child text views exist
        // with bounds before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 2000);
        View view = find(root, text);
        if (view == null) throw new AssertionError("no " + text);
        // Item clicks are set on the RecyclerView's direct child, not on the inner TextView. The
        // walk climbs to that child and stops at the view tree's root, where the parent is no
        // longer a View.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                view = v;
                break;
            }
        }
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View root, String text) {
        // Depth-first and pre-order, so the first matching TextView in tree order wins.
        // `contentEquals` compares styled text by its characters.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps OK on the dialog shown last. */
    static void confirmDialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.btDialogOK);
        // Some dialog layouts hide or lack the plain OK button, so the clickable container is used
        // instead.
        if (ok == null || !ok.isShown()) ok = dialog.findViewById(R.id.llDialogOkButton);
        tap(ok);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the password screen. */
    static void login(String mobile, String password) {
        PasswordLoginActivity screen = start(PasswordLoginActivity.class, new Intent().putExtra("MOBILE", mobile));
        type(screen.findViewById(R.id.cetPassword), password);
        // This button id is the login button on the password screen. Success is detected by the
        // screen finishing.
        tap(screen.findViewById(R.id.btGetVerifyCode));
        waitFor("login", screen::isFinishing);
    }

    /** A fresh account with a complete profile, logged in on this device; returns its token. */
    static String loggedInUser() throws Exception {
        String mobile = newMobile();
        // The returned token comes from HTTP registration, not from the UI login, and stays valid
        // for the backend checks.
        String token = account(mobile, "secret1");
        login(mobile, "secret1");
        return token;
    }

    // ---- backend fixtures (other devices/users talking to the same server) ----

    static JsonObject call(String method, String path, String json, String token) throws Exception {
        // GET requests must have no body in OkHttp, so a null `json` yields a body-less request.
        Request.Builder builder = new Request.Builder().method(method, json == null ? null : RequestBody.create(JSON, json));
        builder.url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        // A new client per call, with the response closed by try-with-resources. A non-object body
        // makes `getAsJsonObject` throw.
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers an account with a complete profile (name, gender, birthday, avatar); returns its token. */
    static String account(String mobile, String password) throws Exception {
        String token = call("POST", "/user", registration(mobile, password), null)
                .getAsJsonObject("data").getAsJsonObject("user").get("token").getAsString();
        // The name comes from the last four digits of the mobile: "13701234568" becomes "玩家4568".
        // This keeps names unique within a run and lets tests look users up by the text shown in
        // lists.
        call("PATCH", "/user", "{\"name\":\"玩家" + mobile.substring(7) + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
        RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        Request.Builder builder = new Request.Builder().post(avatar).url(ApiUrls.baseUrl() + "/user/avatar").header("Authorization", "Bearer " + token);
        // The upload response is closed without being read or checked. Only the PATCH and
        // registration results matter to callers.
        new OkHttpClient().newCall(builder.build()).execute().close();
        return token;
    }

    static JsonObject me(String token) throws Exception {
        // Unwraps the `data` envelope, so callers read profile fields such as `name`, `image` or
        // `coverImages` directly.
        return call("GET", "/me", null, token).getAsJsonObject("data");
    }

    static String idOf(String token) throws Exception {
        return me(token).get("id").getAsString();
    }
}
