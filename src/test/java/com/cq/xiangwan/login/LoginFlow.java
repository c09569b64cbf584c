/*
 * Helpers for the login tests. They fill in and confirm the login screens, report whether the app
 * holds an Authorization header, and create or check accounts on the server as a second client
 * would. Server calls go through send, which sets ApiUrls.baseUrl(), adds an optional bearer token
 * and parses the reply as a JSON object. account builds on call and send to register a user and,
 * when asked, complete the profile.
 */
package com.cq.xiangwan.login;

import com.cq.xiangwan.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.main.framework.httputil.Header;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.user.CacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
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

/** What a user does on the login screens, and a direct line to the backend stand-in for fixtures. */
final class LoginFlow extends Screens {

    /**
     * The seed is epoch seconds modulo 10,000,000, so the %08d in newMobile always gives eight
     * digits; a counter value of 42 makes "13900000042".
     */
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000));
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private LoginFlow() {
    }

    static String newMobile() {
        return String.format("139%08d", NUMBERS.incrementAndGet());
    }

    static void type(CommonEditText field, String text) {
        // Sets the text directly on the inner view that getInputTextView returns, without
        // simulating keystrokes.
        field.getInputTextView().setText(text);
    }

    /** Taps OK on the dialog shown last. */
    static void confirmDialog() {
        // Unlike EventFlow.confirmDialog, only the newest dialog is considered, and it must be
        // showing.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.btDialogOK);
        if (ok == null || !ok.isShown()) ok = dialog.findViewById(R.id.llDialogOkButton);
        tap(ok);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean loggedIn() {
        // Counts as logged in only when HttpManager is in debug mode and an Authorization header
        // is configured.
        return HttpManager.getInstance().isDebug() && authorization() != null;
    }

    static String authorization() {
        Header[] headers = HttpManager.getInstance().getConfig().getHeaders();
        if (headers != null) {
            for (Header header : headers) {
                // Returns the value of the first header named exactly Authorization. A null array
                // and null entries are skipped.
                if (header != null && "Authorization".equals(header.getName())) return header.getValue();
            }
        }
        return null;
    }

    // ---- backend fixtures (a second device/user talking to the same server) ----

    static JsonObject call(String method, String path, String json, String token) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(JSON, json);
        return send(new Request.Builder().method(method, body), path, token);
    }

    private static JsonObject send(Request.Builder builder, String path, String token) throws Exception {
        builder.url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        // Each call uses a new OkHttpClient, and the response is closed once its body is parsed.
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers an account; with a profile it is complete (name, gender, birthday, avatar). Returns its token. */
    static String account(String mobile, String password, boolean profile) throws Exception {
        JsonObject user = call("POST", "/user", registration(mobile, password), null)
                .getAsJsonObject("data").getAsJsonObject("user");
        String token = user.get("token").getAsString();
        if (profile) {
            // substring(7) keeps the digits from index 7 on, the last four of an eleven-digit
            // mobile; "13900001234" gives the name "玩家1234".
            call("PATCH", "/user", "{\"name\":\"玩家" + mobile.substring(7) + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
            RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                    .build();
            // The avatar is a three-byte part sent as image/jpeg, and its reply is not checked.
            send(new Request.Builder().post(avatar), "/user/avatar", token);
        }
        return token;
    }

    static boolean registered(String mobile) throws Exception {
        // Returns true only when the check's reply code is 0; any other code gives false.
        return call("GET", "/user/check/mobile?mobile=" + mobile, null, null).get("code").getAsInt() == 0;
    }
}
