package com.cq.xiangwan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.setting.AboutUsActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.config.AppFlags;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.dialog.VersionUpdateDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The common jobs: clipboard links, update prompts, sharing, reports, search and the media picker. */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        Field instance = CacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().setDebug(false);
        HttpManager.getInstance().getConfig().removeHeader("Authorization");
        AppFlags.stateCode = 1;
    }

    @After
    public void tearDown() throws Exception {
        // The server outlives the test: put the release back to the app's own version.
        publishRelease(85, "1.2.8", 0);
    }

    // ---- J05 ----

    @Test
    public void copiedCircleLinkOpensTheCircleWhenTheAppComesBack() {
        clipboard().setPrimaryClip(ClipData.newPlainText("share", "{\"intentType\":4,\"id\":\"5f0c0e0e0e0e0e0e0e0e0e0e\"}"));
        MainActivity main = start(MainActivity.class, new Intent());

        Intent next = nextScreen(main);
        assertEquals(CircleHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5f0c0e0e0e0e0e0e0e0e0e0e", next.getStringExtra("KEY_ID"));
        // The clip is used once.
        assertFalse(String.valueOf(clipboard().getPrimaryClip() == null ? null
                : clipboard().getPrimaryClip().getItemAt(0).getText()).contains("intentType"));
    }

    @Test
    public void copiedTextThatIsNoLinkOrOfAnUnknownTypeOpensNothing() {
        clipboard().setPrimaryClip(ClipData.newPlainText("text", "see you at 8"));
        assertNull(nextScreen(start(MainActivity.class, new Intent())));

        clipboard().setPrimaryClip(ClipData.newPlainText("share", "{\"intentType\":9,\"id\":\"x\"}"));
        assertNull(nextScreen(start(MainActivity.class, new Intent())));
    }

    // ---- J94 ----

    @Test
    public void startupUpdatePromptCanBeIgnoredForThisVersion() throws Exception {
        publishRelease(86, "1.3.0", 0);
        start(MainActivity.class, new Intent());
        Dialog prompt = waitForDialog(VersionUpdateDialog.class);

        prompt.findViewById(R.id.tvIgnoreUpgrade).performClick();
        assertTrue(CacheManager.getInstance().hasIgnoredVersion(86, "1.3.0"));
        assertFalse(prompt.isShowing());

        // The next start asks the server again, but keeps quiet about the ignored version.
        ShadowDialog.reset();
        start(MainActivity.class, new Intent());
        waitFor("the update check", () -> AppFlags.stateCode == 1);
        idle(1000);
        assertNull(shown(VersionUpdateDialog.class));
    }

    // ---- J93 ----

    @Test
    public void aboutUsDownloadsTheNewVersionChecksItAndInstallsIt() throws Exception {
        publishRelease(87, "1.4.0", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE);
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        View update = about.findViewById(R.id.btGetNewVersion);
        waitFor("the new version", update::isShown);

        update.performClick();
        waitFor("the installer", () -> shadowOf(about).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(about).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("com.cq.xiangwan.provider", install.getData().getAuthority());
        assertEquals(3, AppFlags.stateCode);
    }

    // ---- helpers ----

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle(100);
        }
    }

    /** The next screen the activity opened (other intents, e.g. permission requests, are skipped). */
    static Intent nextScreen(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.cq.xiangwan")) return intent;
        }
        return null;
    }

    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    static <T extends Dialog> T waitForDialog(Class<T> type) {
        waitFor(type.getSimpleName(), () -> shown(type) != null);
        return shown(type);
    }

    /** As the operators would: a release with its APK (test hook of the backend stand-in). */
    static void publishRelease(int version, String name, int mustUpgrade) throws Exception {
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("versionName", name);
        release.addProperty("mustUpgrade", mustUpgrade);
        release.addProperty("message", "新版本\\n修复问题");
        release.addProperty("apk", Base64.getEncoder().encodeToString(("apk of " + version).getBytes()));
        call("POST", "/config/release", release.toString(), null);
    }

    static JsonObject call(String method, String path, String json, String token) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder().method(method, body).url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
