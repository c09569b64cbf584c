/*
 * Robolectric tests that start the app's real activities and popups and drive them with taps,
 * clipboard text, server data, IM messages or media rows. They then check the next screen or
 * intent, the dialog shown, or the cached state. A backend server is started in setUp, and call
 * also reaches it directly over OkHttp; account, logIn, publishActivity and publishRelease build
 * on call to set up users, events and releases the way another device would. Each test needs the
 * singleton cache and the HTTP headers reset first, and much of the work is asynchronous, so
 * checks go through waitFor and idle, which advance the main looper while real time passes.
 * Gallery supplies the media rows that the picker tests read.
 */
package com.cq.xiangwan.common;

import static com.cq.xiangwan.Screens.tap;
import static com.cq.xiangwan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.dialog.CommonDialog;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.widget.CommonEditText;
import com.cq.imagepicker.activity.MediaPickerActivity;
import com.cq.imagepicker.activity.PreviewPictureActivity;
import com.cq.imagepicker.activity.PreviewVideoActivity;
import com.cq.imagepicker.crop.MediaPickerLauncher;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.search.SearchActivity;
import com.cq.xiangwan.activity.setting.AboutUsActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.share.ShareAdapter;
import com.cq.xiangwan.widget.popupwindow.CircleFilterPopupWindow;
import com.cq.xiangwan.widget.popupwindow.ReportPopupWindow;
import com.cq.xiangwan.widget.popupwindow.ShareImagePopupWindow;
import com.cq.xiangwan.widget.popupwindow.SharePopupWindow;
import com.cq.xiangwan.widget.popupwindow.WantToPlayFilterPopupWindow;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.config.AppFlags;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.dialog.HomeBannerDialog;
import com.cq.xiangwan.widget.dialog.VersionUpdateDialog;
import com.google.gson.Gson;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The common jobs: clipboard links, update prompts, sharing, reports, search and the media picker. */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {

    /**
     * Runs before every test so that no login, cache or header from an earlier test carries over.
     */
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // CacheManager's static instance field is cleared by reflection so the previous test's
        // CacheManager, with its login and remembered lists, is not reused.
        Field instance = CacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().setDebug(false);
        // A token left by an earlier logIn would otherwise be sent on this test's requests.
        HttpManager.getInstance().getConfig().removeHeader("Authorization");
        // Tests wait for this flag to return to 1 or check that it moved away from 1, so every
        // test starts from that value.
        AppFlags.stateCode = 1;
        // FileProvider keeps the roots it resolved for the first test's data directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        // The server outlives the test: put the release back to the app's own version.
        publishRelease(85, "1.2.8", 0);
    }

    // ---- J04 ----

    @Test
    public void anOperatorsPopupBannerShowsOnHomeAndItsTapOpensItsLink() throws Exception {
        // The operator side posts a type 3 banner whose link names a circle. The home popup must
        // turn that link into a CircleHomeActivity carrying the id that follows the prefix.
        call("POST", "/console/banner", "{\"type\":3,\"text\":\"开学季\",\"linkUrl\":\"circleId:5f0c0e0e0e0e0e0e0e0e0e0e\"}", null);
        MainActivity main = start(MainActivity.class, discover());
        // The banner comes from the server after start, so waitForDialog polls until the dialog is
        // showing.
        HomeBannerDialog popup = waitForDialog(HomeBannerDialog.class);

        // One tap on the image must both close the popup and queue the circle screen.
        tap(popup.findViewById(R.id.ivHomeBannerImage));
        assertFalse(popup.isShowing());
        Intent next = nextScreen(main);
        assertEquals(CircleHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5f0c0e0e0e0e0e0e0e0e0e0e", next.getStringExtra("KEY_ID"));
    }

    // ---- J05 ----

    @Test
    public void copiedCircleLinkOpensTheCircleWhenTheAppComesBack() {
        // The clip holds share JSON with intentType 4 and a circle id, and MainActivity must open
        // CircleHomeActivity for it on start. In the check below, String.valueOf turns a cleared
        // clipboard into "null", so the check passes whether the clip was removed or replaced.
        clipboard().setPrimaryClip(ClipData.newPlainText("share", "{\"intentType\":4,\"id\":\"5f0c0e0e0e0e0e0e0e0e0e0e\"}"));
        MainActivity main = start(MainActivity.class, discover());

        Intent next = nextScreen(main);
        assertEquals(CircleHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5f0c0e0e0e0e0e0e0e0e0e0e", next.getStringExtra("KEY_ID"));
        // The clip is used once.
        assertFalse(String.valueOf(clipboard().getPrimaryClip() == null ? null
                : clipboard().getPrimaryClip().getItemAt(0).getText()).contains("intentType"));
    }

    @Test
    public void copiedTextThatIsNoLinkOrOfAnUnknownTypeOpensNothing() {
        // Two cases share this test, each with a fresh MainActivity: plain text that is not JSON,
        // then JSON with intentType 9. Neither may open an app screen.
        clipboard().setPrimaryClip(ClipData.newPlainText("text", "see you at 8"));
        assertNull(nextScreen(start(MainActivity.class, discover())));

        clipboard().setPrimaryClip(ClipData.newPlainText("share", "{\"intentType\":9,\"id\":\"x\"}"));
        assertNull(nextScreen(start(MainActivity.class, discover())));
    }

    // ---- J94 ----

    @Test
    public void startupUpdatePromptCanBeIgnoredForThisVersion() throws Exception {
        // Version 86 is above the 85 that tearDown restores, so the startup check offers an
        // update.
        publishRelease(86, "1.3.0", 0);
        start(MainActivity.class, discover());
        Dialog prompt = waitForDialog(VersionUpdateDialog.class);

        tap(prompt.findViewById(R.id.tvIgnoreUpgrade));
        // The ignore is stored under the version code and the name together.
        assertTrue(CacheManager.getInstance().hasIgnoredVersion(86, "1.3.0"));
        assertFalse(prompt.isShowing());

        // The next start asks the server again, but keeps quiet about the ignored version.
        ShadowDialog.reset();
        // ShadowDialog.reset drops the first prompt from the shown-dialog list, so shown below can
        // only find a prompt from this second start.
        start(MainActivity.class, discover());
        // Waiting for stateCode and then idling a second gives the second check time to finish.
        // Without the wait, the absent dialog would pass before the check had even run.
        waitFor("the update check", () -> AppFlags.stateCode == 1);
        idle(1000);
        assertNull(shown(VersionUpdateDialog.class));
    }

    // ---- J93 ----

    @Test
    public void aboutUsDownloadsTheNewVersionChecksItAndInstallsIt() throws Exception {
        // Release 87 makes the About page show its update button once the version check returns.
        publishRelease(87, "1.4.0", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE);
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        View update = about.findViewById(R.id.btGetNewVersion);
        waitFor("the new version", update::isShown);

        tap(update);
        // The installer is started for a result, so it is read from the for-result queue, not with
        // nextScreen. Its uri must use the app's FileProvider authority, and stateCode must end at
        // 3.
        waitFor("the installer", () -> shadowOf(about).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(about).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("com.cq.xiangwan.provider", install.getData().getAuthority());
        assertEquals(3, AppFlags.stateCode);
    }


    // ---- J88, J90 ----

    @Test
    public void sharingAUserHandsTheirPageToTheSystemShareSheet() throws Exception {
        // A second account supplies a real user id; /me called with that account's token returns
        // the id.
        String other = account(true);
        String id = call("GET", "/me", null, other).getAsJsonObject("data").get("id").getAsString();
        UserHomeActivity home = start(UserHomeActivity.class, new Intent().putExtra("USER_ID", id));
        SharePopupWindow share = openShare(home);

        // tapItem matches the item by its string resource, not by its position in the list.
        tapItem(share, R.id.rvOperation, R.string.share_more);
        // The system share arrives as a chooser wrapping an ACTION_SEND intent, whose text must
        // end with the user's share URL from ApiUrls.
        Intent chooser = nextIntent(home, Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(ApiUrls.shareUrlForType2(id)));
    }

    @Test
    public void reportingAUserSendsTheReasonToTheServer() throws Exception {
        // This device logs in as one account and reports a second, so the report goes out with a
        // token.
        logIn(account(true));
        String other = account(true);
        String id = call("GET", "/me", null, other).getAsJsonObject("data").get("id").getAsString();
        UserHomeActivity home = start(UserHomeActivity.class, new Intent().putExtra("USER_ID", id));
        tapItem(openShare(home), R.id.rvOperation, R.string.share_report);

        PopupWindow report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(report instanceof ReportPopupWindow && report.isShowing());
        View send = report.getContentView().findViewById(R.id.tvRightMenu);
        CommonEditText reason = report.getContentView().findViewById(R.id.cetReport);
        // One character keeps the send button disabled; the five-character reason below enables
        // it.
        reason.getInputTextView().setText("广");
        assertFalse(send.isEnabled()); // 2–300 characters
        reason.getInputTextView().setText("发广告骚扰");
        tap(send);
        // The report popup closing is the sign that the send finished.
        waitFor("the report to be sent", () -> !report.isShowing());
        assertNull(shown(CommonDialog.class)); // a failure would keep it open behind a dialog
    }

    // ---- J21, J22 ----

    @Test
    public void discoverOpensOnSitesAndEachPageHasItsOwnFilter() {
        // HOME_PAGE 1 plus a tap on the find tab must land the pager on page 1, where the category
        // list is fetched into the cache.
        MainActivity main = start(MainActivity.class, discover());
        tap(main.findViewById(R.id.rlTabFind));
        idle(300);
        ViewPager pages = main.findViewById(R.id.vpFindPager);
        assertEquals(1, pages.getCurrentItem());
        waitFor("the categories", () -> CacheManager.getInstance().getActTypeList() != null
                && CacheManager.getInstance().getActTypeList().contains("羽毛球"));

        // Pages 0 and 2 wire the same title filter icon to different popup windows. The first
        // popup is dismissed before the second tap.
        pages.setCurrentItem(0);
        idle(300);
        tap(main.findViewById(R.id.ivTitleFilter));
        assertTrue(latestPopup() instanceof WantToPlayFilterPopupWindow);
        latestPopup().dismiss();
        pages.setCurrentItem(2);
        idle(300);
        tap(main.findViewById(R.id.ivTitleFilter));
        assertTrue(latestPopup() instanceof CircleFilterPopupWindow);
    }

    @Test
    public void wantToPlayListsWhoWantsToPlayWhatAndOpensTheEvent() throws Exception {
        // The nanoTime suffix (0 to 99999) keeps the title unique, because the server keeps events
        // between tests. For example, nanoTime 123456789 gives the suffix 56789.
        String title = "想玩飞盘" + System.nanoTime() % 100000;
        String creator = account(true);
        String activityId = publishActivity(creator, title);
        MainActivity main = start(MainActivity.class, discover());
        tap(main.findViewById(R.id.rlTabFind));
        idle(300);
        ((ViewPager) main.findViewById(R.id.vpFindPager)).setCurrentItem(0);
        RecyclerView list = main.findViewById(R.id.rvNearByEvent);
        // The list loads from the server. Each poll calls find, which also lays the list out so
        // its rows exist.
        waitFor("the entry", () -> find(list, title) != null);

        // The match is the title TextView inside a row; climbing parents reaches the clickable
        // llActPanel. This assumes that ancestor exists.
        View panel = find(list, title);
        while (panel.getId() != R.id.llActPanel) panel = (View) panel.getParent();
        tap(panel);
        Intent detail = nextScreen(main);
        assertEquals(XWEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(activityId, detail.getStringExtra("ACTIVITY_ID"));
    }

    // ---- J62 ----

    @Test
    public void searchFindsEventsByKeywordAndRemembersTheKeyword() throws Exception {
        String title = "夜跑团" + System.nanoTime() % 100000;
        publishActivity(account(true), title);
        SearchActivity search = start(SearchActivity.class, new Intent());
        TextView go = search.findViewById(R.id.tvSearch);
        assertFalse(go.isEnabled()); // nothing typed, nothing sent
        // On start, the screen fetches hot words into list 2; the test waits for them before
        // typing.
        waitFor("the hot words", () -> CacheManager.getInstance().getSearchOrHotList(2).size() > 0);

        ((EditText) search.findViewById(R.id.etSearch)).setText(" " + title + " ");
        // The keyword is typed with spaces around it. The search must still find the event, and
        // list 1 must hold the trimmed title at index 0.
        tap(go);
        RecyclerView results = search.findViewById(R.id.rvSearchResultList);
        waitFor("the result", () -> find(results, title) != null);
        assertEquals(title, CacheManager.getInstance().getSearchOrHotList(1).get(0));
    }


    // ---- J89 ----

    @Test
    public void aPosterGoesToQqAsAFileOnlyWhenQqIsInstalled() {
        // Without the target package installed, the share to that item must end with the window
        // closed and no chooser queued.
        MainActivity main = start(MainActivity.class, discover());
        Bitmap poster = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        ShareImagePopupWindow window = ShareImagePopupWindow.create(main).setImage(poster); // as the vote page does
        window.show();
        tapItem(window, R.id.rvShare, R.string.share_qq);
        idle(700);
        assertFalse(window.isShowing()); // no QQ: the error ends the share
        // nextIntent drains every queued intent, so the second share below is checked only against
        // its own intents.
        assertNull(nextIntent(main, Intent.ACTION_CHOOSER));

        // A bare PackageInfo under that package name makes the package manager report it
        // installed. The second share must then address that package and carry the image as a
        // FileProvider uri in EXTRA_STREAM.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        window = ShareImagePopupWindow.create(main).setImage(poster);
        window.show();
        tapItem(window, R.id.rvShare, R.string.share_qq);
        idle(700);
        Intent send = nextIntent(main, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mobileqq", send.getComponent().getPackageName());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cq.xiangwan.provider", file.getAuthority());
    }

    // ---- J91 ----

    @Test
    public void twoGalleryPhotosAndACameraPhotoAllComeBackThroughThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A resolve entry for ACTION_IMAGE_CAPTURE makes the capture intent resolvable, so the
        // picker's camera tile can launch it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Registering Gallery under the authority "media" routes the picker's MediaStore queries
        // to it; rows are keyed by the collection uri being queried.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File photo = photo(new File(app.getCacheDir(), name));
            gallery.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", (photo.getPath() + "\0").getBytes(),
                    "_display_name", name, "_size", photo.length(), "width", 40, "height", 30, "date_modified", 1L);
        }
        MainActivity main = start(MainActivity.class, discover());
        // The picker is launched through its launcher with 3 as the count. The intent it starts is
        // replayed in a real MediaPickerActivity.
        MediaPickerLauncher.startPictureSelection(main, 3, null);
        MediaPickerActivity picker = start(MediaPickerActivity.class, nextScreen(main));

        RecyclerView grid = picker.findViewById(R.id.rvMediaPickerList);
        // Tiles 1 and 2 are the two gallery photos; tile 0 then starts the camera.
        for (int position = 1; position <= 2; position++) tapTile(grid, position);
        tapTile(grid, 0);
        // The one-element array lets the lambda pass the found intent out, since nextIntent
        // consumes it from the queue.
        Intent[] started = new Intent[1];
        waitFor("the camera", () -> (started[0] = nextIntent(picker, MediaStore.ACTION_IMAGE_CAPTURE)) != null);
        Intent capture = started[0];
        // The output uri lies under the provider's cache path: for example, /cache/a.jpg maps to
        // a.jpg in the cache dir. The test writes the photo there and then returns RESULT_OK with
        // no data.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cq.xiangwan.provider", output.getAuthority());
        // The camera app writes the photo to the shared file (here under the provider's cache-path).
        photo(new File(app.getCacheDir(), output.getPath().substring("/cache/".length())));
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        View preview = picker.findViewById(R.id.btMediaPickerPreView);
        // A submit label formatted with 3 and 3 shows that the camera photo joined the two gallery
        // picks.
        waitFor("the photo to be picked", () -> String.format(app.getString(R.string.picker_media_submit), 3, 3)
                .contentEquals(((TextView) picker.findViewById(R.id.btMediaPickerSubmit)).getText()));

        // Preview opens PreviewPictureActivity. Its submit result is fed back to the picker, which
        // must then finish with all three items in RESULT_DATA.
        tap(preview);
        PreviewPictureActivity previewScreen = start(PreviewPictureActivity.class, started[0] = nextScreen(picker));
        tap(previewScreen.findViewById(R.id.btMediaSubmit));
        shadowOf(picker).receiveResult(started[0], Activity.RESULT_OK, shadowOf(previewScreen).getResultIntent());
        assertTrue(picker.isFinishing());
        ArrayList<MediaData> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("RESULT_DATA");
        assertEquals(3, picked.size());
    }

    // ---- J92 ----

    @Test
    public void aVideosPreviewHandsTheVideoBackWithItsLength() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The clip file holds JPEG bytes under an .mp4 name; the 7000 ms duration comes from the
        // row, not the file.
        File clip = photo(new File(app.getCacheDir(), "clip.mp4"));
        Robolectric.setupContentProvider(Gallery.class, "media").add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", clip.getPath(),
                "_display_name", "clip.mp4", "duration", 7000L, "_size", clip.length(), "width", 640, "height", 360, "_id", 1L, "date_modified", 1L);
        MainActivity main = start(MainActivity.class, discover());
        MediaPickerLauncher.startVideoSelection(main, null);
        MediaPickerActivity picker = start(MediaPickerActivity.class, nextScreen(main));

        RecyclerView grid = picker.findViewById(R.id.rvMediaPickerList);
        // The row's 7000 ms must show on the grid as 0:07, since 7000 / 1000 = 7 seconds.
        waitFor("the video's length", () -> find(grid, "0:07") != null);
        // Position 1 is the video tile. The preview must open with it already checked, and
        // submitting must hand the path and duration back through the picker.
        tapTile(grid, 1);
        tap(picker.findViewById(R.id.btMediaPickerPreView));
        Intent opened = nextScreen(picker);
        PreviewVideoActivity preview = start(PreviewVideoActivity.class, opened);
        assertTrue(((CompoundButton) preview.findViewById(R.id.cbMediaSelect)).isChecked());
        tap(preview.findViewById(R.id.btMediaSubmit));
        shadowOf(picker).receiveResult(opened, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        ArrayList<MediaData> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("RESULT_DATA");
        assertEquals(clip.getPath(), picked.get(0).getPath());
        assertEquals(7000, picked.get(0).getTime());
    }

    // ---- start chain: the unread badge ----

    @Test
    public void aNewSystemMessageShowsOnTheMessagesTabUntilLogout() throws Exception {
        logIn(account(true));
        MainActivity main = start(MainActivity.class, discover());
        TextView badge = main.findViewById(R.id.tvUnreadNum);
        assertFalse(badge.isShown());

        // A text message in the system conversation arrives through the IM client, and the
        // messages tab must count it as one unread.
        RongIMClient.receiveMessage(Conversation.ConversationType.SYSTEM, "iamadminofwanttoplay", "iamadminofwanttoplay",
                TextMessage.obtain("{\"type\":3,\"id\":\"5f0c0e0e0e0e0e0e0e0e0e0e\",\"title\":\"活动通知\",\"content\":\"你报名的活动明天开始\"}"));
        waitFor("the badge", badge::isShown);
        assertEquals("1", badge.getText().toString());

        // After logout the badge must hide; idling 700 ms gives the change time to reach the view.
        CacheManager.getInstance().logout();
        idle(700);
        assertFalse(badge.isShown());
    }

    // ---- helpers (screens) ----

    /** Waits for the picker grid's tile at a position and taps it. */
    private static void tapTile(RecyclerView grid, int position) {
        // Polls until the tile's view holder exists. find is called only for its measure and
        // layout, and its result is ignored; the RecyclerView creates holders during that layout.
        waitFor("tile " + position, () -> {
            find(grid, "");
            return grid.findViewHolderForAdapterPosition(position) != null;
        });
        tap(grid.findViewHolderForAdapterPosition(position).itemView);
        // A short idle lets the tap's posted work run before the next tile is tapped.
        idle(200);
    }

    /**
     * Writes a 40 by 30 JPEG at quality 90 into the file and returns the same file, so it can
     * serve as a gallery photo or a camera output.
     */
    private static File photo(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The phone's media store as the picker reads it: the rows put in for a uri, unfiltered; a scan adds nothing. */
    public static class Gallery extends ContentProvider {
        /**
         * Rows per collection uri, in the order they were added; each row maps a column name to
         * its value.
         */
        private final Map<Uri, List<Map<String, Object>>> rows = new HashMap<>();

        /**
         * Takes alternating column names and values. For example, add(uri, "width", 40, "height",
         * 30) stores {width=40, height=30}. An odd count fails on the last name, and returning
         * this lets calls chain.
         */
        Gallery add(Uri uri, Object... columnsAndValues) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < columnsAndValues.length; i += 2) row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
            rows.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
            return this;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows.getOrDefault(uri, new ArrayList<>())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the most recently created popup window, whether or not it is still showing.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The share window of a user's home page, once the page has loaded the user. */
    private static SharePopupWindow openShare(UserHomeActivity home) {
        // Taps the settings icon on every poll until a SharePopupWindow is showing.
        waitFor("the share window", () -> {
            tap(home.findViewById(R.id.ivSettingWhite));
            return latestPopup() instanceof SharePopupWindow && latestPopup().isShowing();
        });
        return (SharePopupWindow) latestPopup();
    }

    /** Taps the item of a popup's list whose name is the given string. */
    private static void tapItem(PopupWindow popup, int listId, int name) {
        // Measures the list 1080 wide and at most 1920 tall, then lays it out by hand, so its view
        // holders exist before any tap.
        RecyclerView list = popup.getContentView().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ShareAdapter adapter = (ShareAdapter) list.getAdapter();
        // Items are matched by their share-name string resource id. The first match is tapped and
        // the main looper drained; no match fails the test.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) != null && adapter.getItem(i).getShareName() == name) {
                tap(list.findViewHolderForAdapterPosition(i).itemView);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /** The laid-out view in the tree showing exactly this text, or null. */
    static View find(View root, String text) {
        // Forces a 1080 by 1920 measure and layout so a list's rows exist before the depth-first
        // search, which returns the first match.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, text);
    }

    /**
     * Matches whole text only, checking a view before its children.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pops started intents until one has the given action. Skipped intents are discarded, so later
     * calls never see them.
     */
    private static Intent nextIntent(Activity activity, String action) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) return intent;
        }
        return null;
    }

    // ---- helpers (another device talking to the server) ----

    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.nanoTime() / 1000 % 10000000));

    /** A new account with a complete profile; returns its token. */
    static String account(boolean profile) throws Exception {
        // NUMBERS starts from a time-based value and only increments, so each mobile is 137 plus
        // eight digits. For example, 1234567 gives 13701234567, and the name suffix from index 7
        // is 4567.
        String mobile = String.format("137%08d", NUMBERS.incrementAndGet());
        String token = call("POST", "/user", com.cq.xiangwan.Screens.registration(mobile, "secret1"), null)
                .getAsJsonObject("data").getAsJsonObject("user").get("token").getAsString();
        // Profile accounts get a name, gender and birthday, then an avatar. The avatar is sent as
        // multipart straight through OkHttp, because call only sends JSON.
        if (profile) {
            call("PATCH", "/user", "{\"name\":\"玩家" + mobile.substring(7) + "\",\"gender\":\"1\",\"birthday\":\"631152000000\"}", token);
            RequestBody avatar = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build();
            try (Response r = new OkHttpClient().newCall(new Request.Builder().post(avatar).url(ApiUrls.baseUrl() + "/user/avatar")
                    .header("Authorization", "Bearer " + token).build()).execute()) {
                assertEquals(200, r.code());
            }
        }
        return token;
    }

    /** This device logs in as the account (what every login screen ends with). */
    static void logIn(String token) throws Exception {
        // The /me data goes to the same cache method the login screens end with. Idling the main
        // looper then runs the work it posts.
        UserBean user = new Gson().fromJson(call("GET", "/me", null, token).get("data"), UserBean.class);
        CacheManager.getInstance().handleLoginState(user);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String publishActivity(String token, String title) throws Exception {
        // The event date is three days ahead (3 × 24 × 3600 × 1000 = 259,200,000 ms). The event is
        // created and then published, and the publish must answer code 0.
        long date = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L;
        String id = call("POST", "/activity", "{\"title\":\"" + title + "\",\"type\":\"0\",\"category\":\"运动\",\"subCategory\":\"羽毛球\",\"date\":" + date
                + ",\"endDate\":" + (date - 3600 * 1000) + ",\"maxCrew\":8,\"needVerify\":0,\"location\":{\"latitude\":29.56,"
                + "\"longitude\":106.55,\"title\":\"南坪体育馆\",\"selectAddress\":\"南岸区\"}}", token)
                .getAsJsonObject("data").get("activityId").getAsString();
        assertEquals(0, call("POST", "/activity/publish", "{\"activityId\":\"" + id + "\",\"type\":\"1\"}", token).get("code").getAsInt());
        return id;
    }

    // ---- helpers ----

    /** The home screen on its discover tab (the map needs the device's location and draws markers on a thread). */
    private static Intent discover() {
        return new Intent().putExtra("HOME_PAGE", 1);
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity from create through visible; draining the main looper then runs
        // the startup work it posted before the test looks.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void idle(long ms) {
        // Advances virtual time in 100 ms steps and sleeps 20 ms of real time per step so
        // background threads can deliver. For example, idle(700) takes 7 steps and about 140 ms of
        // real waiting; idle(250) rounds up to 3 steps.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the activity opened (other intents, e.g. permission requests, are skipped). */
    static Intent nextScreen(Activity activity) {
        // Counts only intents with an explicit component in the app's own package. Intents with no
        // component are skipped and lost from the queue.
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.cq.xiangwan")) return intent;
        }
        return null;
    }

    static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first showing dialog of the type; dismissed dialogs still in the shown list
        // are passed over.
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
        // Posts the release as JSON with the APK bytes Base64-encoded. The bytes are "apk of" plus
        // the version, for example "apk of 87".
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("versionName", name);
        release.addProperty("mustUpgrade", mustUpgrade);
        release.addProperty("message", "新版本\\n修复问题");
        release.addProperty("apk", Base64.getEncoder().encodeToString(("apk of " + version).getBytes()));
        call("POST", "/config/release", release.toString(), null);
    }

    static JsonObject call(String method, String path, String json, String token) throws Exception {
        // A null json sends no body, as a GET needs, and a token goes out as a Bearer header. The
        // reply is parsed as a JSON object, so a reply that is not a JSON object throws.
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder().method(method, body).url(ApiUrls.baseUrl() + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
