/*
 * Checks start-up behaviour without the shared Screens helpers: the privacy dialog and guide on a
 * first launch, going straight to the main screen once both flags are in the cache, the agree
 * result of the protocol screen, the crash handler's error screen, the restart of a screen created
 * before start-up finished, and how removing a group member rewrites the cached group. setUp
 * closes the previous test's cache database. launch resolves the launcher from the manifest, and
 * follow consumes the next started intent, checks its class and builds it.
 */
package com.cq.xiangwan;

import static com.cq.xiangwan.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.app.main.framework.baseview.BaseApplication;
import com.cq.xiangwan.activity.ErrorActivity;
import com.cq.xiangwan.activity.GuideActivity;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.SplashActivity;
import com.cq.xiangwan.activity.login.ProtocolActivity;
import com.cq.xiangwan.application.XWApplication;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.dialog.PrivateAndSafeDialog;

import org.greenrobot.greendao.AbstractDaoSession;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.entity.user.UserBaseBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each test gets a fresh application and data directory, but the static CacheManager field
 * survives between tests, which is why setUp clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The cast fails at once if the manifest names another Application class.
     */
    private XWApplication app;

    @Before
    public void setUp() throws Exception {
        // Each test has a fresh data directory; drop the database of the previous one.
        closeCache();
        app = (XWApplication) RuntimeEnvironment.getApplication();
    }

    private static void closeCache() throws Exception {
        Field instance = CacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is null when no earlier test created a cache, and then there is nothing to
        // close.
        Object old = instance.get(null);
        if (old != null) {
            // The database is closed before the field is cleared. Clearing alone would drop the
            // reference but leave the old session's database open.
            Field session = CacheManager.class.getDeclaredField("daoSession");
            session.setAccessible(true);
            ((AbstractDaoSession) session.get(old)).getDatabase().close();
            instance.set(null, null);
        }
    }

    /** Starts the launcher named in the manifest, as the system does. */
    private Activity launch() throws Exception {
        // The same lookup the system uses when the launcher icon is tapped, so the test follows
        // whatever activity the manifest declares.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs what the launcher posted, such as showing the privacy dialog, before the test
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        // If the screen started nothing, next is null and the test fails with a
        // NullPointerException at the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartAsksPrivacyThenGuideThenMain() throws Exception {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // The most recently created dialog. The test expects it to be the privacy dialog, still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivateAndSafeDialog);
        assertTrue(dialog.isShowing());

        tap(dialog.findViewById(R.id.llDialogOkButton));
        // The test expects the OK tap to record consent in the cache, so a second start would not
        // ask again.
        assertFalse(CacheManager.getInstance().isPrivateAndSafeMissing());
        GuideActivity guide = follow(splash, GuideActivity.class);

        // Three taps on the next arrow step through the guide; the test expects the guide to open
        // MainActivity after the third.
        for (int i = 0; i < 3; i++) {
            tap(guide.findViewById(R.id.ivNext));
            // Each page change is posted, so the looper must be drained before the next tap finds
            // the arrow again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        follow(guide, MainActivity.class);
    }

    @Test
    public void secondStartGoesStraightToMain() throws Exception {
        // Seeding both flags is what a completed first start leaves behind, so the splash should
        // skip both the dialog and the guide.
        CacheManager.getInstance().setPrivateAndSafe();
        CacheManager.getInstance().saveShowGuidePage(false);

        Activity splash = launch();
        // instanceof is false for null, so the check also passes when no dialog exists at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivateAndSafeDialog);
        follow(splash, MainActivity.class);
        // The splash finishes itself, so Back from main does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeingToTheTermsReturnsOk() {
        // With SHOW_AGREE_BAR true the agree button is expected to show; tap fails if it is
        // hidden.
        Intent intent = new Intent(app, ProtocolActivity.class).putExtra("SHOW_AGREE_BAR", true);
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();

        tap(protocol.findViewById(R.id.btAgree));
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void uncaughtExceptionOpensErrorScreenWithTheLog() {
        // Calls the handler the app installed directly instead of throwing, so the test thread
        // survives to check the result.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom at start"));

        // The error screen is started from the application context, hence shadowOf(app) and not an
        // activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, next).setup().get();
        String log = ((TextView) error.findViewById(R.id.tvErrorLog)).getText().toString();
        assertTrue(log.contains("IllegalStateException: boom at start"));
    }

    @Test
    public void screenCreatedBeforeTheStartFinishedCloses() {
        // A launchState of 0 stands for a process in which start-up has not completed. A screen
        // built in that state is expected to finish and restart the splash, leaving the state at
        // 1.
        BaseApplication.launchState = 0;
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

        assertTrue(guide.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(1, BaseApplication.launchState);
    }

    @Test
    public void removingACrewMemberKeepsOneImagePerRemainingMember() throws Exception {
        // Members a and b share img1 and c has img2. The group's image list starts as img1, img1,
        // img2.
        List<UserBaseBean> crew = new ArrayList<>(Arrays.asList(
                new UserBaseBean("a", "A", "img1", 1), new UserBaseBean("b", "B", "img1", 0),
                new UserBaseBean("c", "C", "img2", 1)));
        CacheManager cache = CacheManager.getInstance();
        cache.saveGroupInfoList(Collections.singletonList(
                new GroupInfoBean("act1", "title", 5L, 1, crew, Arrays.asList("img1", "img1", "img2"))));

        // After c is removed, the test expects two members and the image list reduced to the
        // single entry img1.
        cache.removeCrew("act1", "c");
        closeCache(); // read the row back from the file, not from the session's cache
        GroupInfoBean group = CacheManager.getInstance().getGroupInfo("act1");
        assertEquals(2, group.getCrewList().size());
        assertEquals(Collections.singletonList("img1"), group.getGroupImage());
    }
}
