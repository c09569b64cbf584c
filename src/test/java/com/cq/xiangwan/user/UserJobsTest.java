/*
 * End-to-end tests of profile editing, account settings and user-to-user relations, each driven
 * through the real screens. Every test first arranges accounts and relations over HTTP with
 * `UserFlow.call`, logs in through the UI where needed, then taps through the screens. It asserts
 * both the app's cached current user and what `/me` or `/relation` now return on the server.
 * Helpers in this class cover what `UserFlow` lacks: picked-image intents, switch rows in the
 * privacy list, relation lookups and the friend pager's lists.
 */
package com.cq.xiangwan.user;

import static com.cq.xiangwan.user.UserFlow.call;
import static com.cq.xiangwan.user.UserFlow.layout;
import static com.cq.xiangwan.user.UserFlow.tap;
import static com.cq.xiangwan.user.UserFlow.tapPopupText;
import static com.cq.xiangwan.user.UserFlow.loggedInUser;
import static com.cq.xiangwan.user.UserFlow.me;
import static com.cq.xiangwan.user.UserFlow.next;
import static com.cq.xiangwan.user.UserFlow.start;
import static com.cq.xiangwan.user.UserFlow.tapRow;
import static com.cq.xiangwan.user.UserFlow.tapTitleRight;
import static com.cq.xiangwan.user.UserFlow.type;
import static com.cq.xiangwan.user.UserFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.app.main.framework.util.DateUtils;
import com.app.main.framework.widget.CommonEditText;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.setting.ModifyPasswordActivity;
import com.cq.xiangwan.activity.setting.ModifyUserNameActivity;
import com.cq.xiangwan.activity.setting.SettingActivity;
import com.cq.xiangwan.activity.setting.UserInfoActivity;
import com.cq.xiangwan.activity.setting.UserIntroduceActivity;

import android.content.pm.PackageInfo;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.cq.xiangwan.activity.setting.BindLoginThirdActivity;
import com.cq.xiangwan.activity.setting.BlockUserActivity;
import com.cq.xiangwan.activity.setting.PrivateAndSafeActivity;
import com.cq.xiangwan.activity.user.UserHomeActivity;

import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.friends.MyFriendsActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.login.ProtocolActivity;
import com.cq.xiangwan.activity.setting.AboutUsActivity;
import com.cq.xiangwan.activity.setting.PreviewCoverActivity;
import com.cq.xiangwan.activity.setting.UploadCoverActivity;
import com.cq.xiangwan.adapter2.TabPagerAdapter;
import com.cq.xiangwan.adapter3.UploadCoverAdapter;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/** The profile and relation jobs J63–J75, each run through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    @Before
    public void setUp() throws Exception {
        UserFlow.reset();
    }

    /**
     * Enters the user-info screen the way a user does, through the settings list row, so the row's
     * wiring is exercised as well.
     */
    private static UserInfoActivity openUserInfo() throws Exception {
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tapRow(setting.findViewById(R.id.rvSettingList), R.string.setting_user_info);
        return next(setting, UserInfoActivity.class);
    }

    static File picture(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 8×8 JPEG, so code that decodes or uploads the picked file gets valid image
            // data.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static Intent picked(File... files) {
        ArrayList<MediaData> result = new ArrayList<>();
        for (File f : files) result.add(new MediaData(f.getPath()));
        // Mimics the image picker's result: a `RESULT_DATA` list of `MediaData`, one per file
        // path, in the order given.
        return new Intent().putParcelableArrayListExtra("RESULT_DATA", result);
    }

    @Test
    public void changeAvatarAndBirthdayFromUserInfo() throws Exception { // J63
        String token = loggedInUser();
        String oldImage = me(token).get("image").getAsString();
        UserInfoActivity info = openUserInfo();

        tapRow(info.findViewById(R.id.rvUserInfoList), R.string.user_info_portrait);
        // The avatar row starts the picker synchronously, so the intent is already queued without
        // waiting.
        Intent pick = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked(picture("head")));
        // The cached image URL changes only after the upload round trip, so this waits for it
        // rather than asserting at once.
        waitFor("avatar upload", () -> !oldImage.equals(CacheManager.getInstance().getCurrentUser().getImage()));
        assertEquals(me(token).get("image").getAsString(), CacheManager.getInstance().getCurrentUser().getImage());

        tapRow(info.findViewById(R.id.rvUserInfoList), R.string.user_info_birthday);
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.dpDatePicker);
        // DatePicker months are zero-based: month 4 is May, which is why the expected text is
        // "1995/05/20".
        picker.updateDate(1995, 4, 20);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btDatePickerConfirm));
        waitFor("birthday saved", () -> "1995/05/20".equals(DateUtils.formatYearMonthDay(CacheManager.getInstance().getCurrentUser().getBirthday())));
        // The cached birthday and the server's millisecond value must be equal, proving the same
        // number was sent and stored.
        assertEquals(CacheManager.getInstance().getCurrentUser().getBirthday(), me(token).get("birthday").getAsLong());
    }

    @Test
    public void changeNicknameFromUserInfo() throws Exception { // J64
        String token = loggedInUser();
        UserInfoActivity info = openUserInfo();
        tapRow(info.findViewById(R.id.rvUserInfoList), R.string.user_info_name);
        ModifyUserNameActivity name = next(info, ModifyUserNameActivity.class);
        CommonEditText field = name.findViewById(R.id.cetUserName);
        type(field, CacheManager.getInstance().getCurrentUser().getName());
        // Typing the current name back leaves Save disabled, because nothing changed.
        assertFalse(name.getTitleBar().isRightMenuEnabled()); // unchanged
        type(field, "新昵称");
        tapTitleRight(name);
        waitFor("name saved", name::isFinishing);
        assertEquals("新昵称", me(token).get("name").getAsString());
        assertEquals("新昵称", CacheManager.getInstance().getCurrentUser().getName());
    }

    @Test
    public void writeSelfIntroductionWithinThirtyCharacters() throws Exception { // J65
        String token = loggedInUser();
        UserInfoActivity info = openUserInfo();
        tapRow(info.findViewById(R.id.rvUserInfoList), R.string.user_info_introduce);
        UserIntroduceActivity intro = next(info, UserIntroduceActivity.class);
        EditText text = intro.findViewById(R.id.etIntroduce);
        // 31 characters, one over the limit.
        text.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多");
        assertFalse(intro.findViewById(R.id.tvTitleBarMoreText).isShown()); // Save hides past 30
        text.setText(" 周末一起去爬山 ");
        assertTrue(intro.findViewById(R.id.tvTitleBarMoreText).isShown());
        // The counter counts the untrimmed text: seven characters plus two spaces gives 9. The
        // saved value below is trimmed to seven.
        assertEquals("9/30", intro.<TextView>findViewById(R.id.tvIntroduceLength).getText().toString());
        tapTitleRight(intro);
        waitFor("introduction saved", intro::isFinishing);
        assertEquals("周末一起去爬山", me(token).get("introduction").getAsString());
        assertEquals("周末一起去爬山", CacheManager.getInstance().getCurrentUser().getIntroduction());
    }

    @Test
    public void changePasswordRefusesWrongOldOne() throws Exception { // J66
        loggedInUser();
        String mobile = CacheManager.getInstance().getCurrentUser().getMobile();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tapRow(setting.findViewById(R.id.rvSettingList), R.string.setting_modify_pass);
        ModifyPasswordActivity screen = next(setting, ModifyPasswordActivity.class);
        CommonEditText old = screen.findViewById(R.id.cetPassword);
        type(old, "wrong12");
        type(screen.findViewById(R.id.cetNewPassword), "short");
        // A five-character new password keeps the submit button disabled. Only "newpass1" enables
        // it.
        assertFalse(screen.findViewById(R.id.btGetVerifyCode).isEnabled());
        type(screen.findViewById(R.id.cetNewPassword), "newpass1");
        tap(screen.findViewById(R.id.btGetVerifyCode));
        TextView error = old.findViewById(com.app.main.framework.R.id.tvEditTextErrorText);
        // A wrong old password is reported on the field's error line and the screen stays open.
        waitFor("old-password error", () -> error.getText().length() > 0);
        assertFalse(screen.isFinishing());

        type(old, "secret1");
        tap(screen.findViewById(R.id.btGetVerifyCode));
        waitFor("closing after the toast", screen::isFinishing);
        // Code 0 from a server login with the new password proves the change was stored.
        assertEquals(0, call("POST", "/user/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"newpass1\"}", null).get("code").getAsInt());
    }

    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers a package with the shadow package manager, so the bind screen finds the app
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void bindQqThenUnbindIt() throws Exception { // J67
        installApp("com.tencent.mobileqq");
        String token = loggedInUser();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tapRow(setting.findViewById(R.id.rvSettingList), R.string.setting_bind_account);
        BindLoginThirdActivity bind = next(setting, BindLoginThirdActivity.class);
        RecyclerView rows = bind.findViewById(R.id.rvBindLoginThird);

        // `nanoTime` makes the authorized account id differ on every run.
        ShareSDK.completeNextAuthorization(QQ.NAME, "qq" + System.nanoTime(), "openid", "QQ昵称", "http://img.example/q.png");
        tapRow(rows, R.string.bind_account_qq);
        tapPopupText(bind.getString(R.string.bind_account_bing_new));
        waitFor("QQ bound", () -> "QQ昵称".equals(CacheManager.getInstance().getCurrentUser().getOpenQQNickname()));
        assertEquals("QQ昵称", me(token).get("openQQNickname").getAsString());
        // Rows are re-laid out so the refreshed row with the nickname is bound before searching.
        layout(rows);
        assertNotNull(UserFlow.find(rows, "QQ昵称"));

        tapRow(rows, R.string.bind_account_qq);
        tapPopupText(bind.getString(R.string.bind_account_unbind));
        waitFor("QQ unbound", () -> CacheManager.getInstance().getCurrentUser().getOpenQQNickname() == null);
        // After unbinding, the server omits the field entirely, and the cache holds null.
        assertFalse(me(token).has("openQQNickname"));
    }

    private static void toggle(RecyclerView list, int position) {
        layout(list);
        // Taps the switch itself rather than the row, since the toggle's listener is on the
        // switch.
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switchToggle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean switchOn(RecyclerView list, int position) {
        layout(list);
        return ((CompoundButton) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switchToggle)).isChecked();
    }

    @Test
    public void privacyToggleIsSavedAndAFailedSavePutsItBack() throws Exception { // J68
        String token = loggedInUser();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tapRow(setting.findViewById(R.id.rvSettingList), R.string.setting_private_and_safe);
        PrivateAndSafeActivity safe = next(setting, PrivateAndSafeActivity.class);
        RecyclerView list = safe.findViewById(R.id.rvPrivateSettingList);
        // Waits for the loaded value, which is on, so the toggle at position 3 turns it off.
        waitFor("settings loaded", () -> CacheManager.getInstance().getPrivateAndSafeSetting().isShowActivityAtHome());

        toggle(list, 3); // show my events on my home page
        // Waits until the server reports false, meaning the toggle was saved.
        waitFor("setting saved", () -> !saved(token, "showActivityAtHome"));
        assertFalse(switchOn(list, 3));

        BackendServer.failNext("POST /me/setting");
        toggle(list, 10); // friends' site notices
        // With the save forced to fail, the switch must flip back on, and the server value below
        // stays true.
        waitFor("switch put back", () -> switchOn(list, 10));
        assertTrue(saved(token, "friendActivityNotify"));
    }

    /**
     * Wraps checked exceptions in `AssertionError` so the call can sit inside `waitFor`'s lambdas,
     * which cannot throw them.
     */
    private static boolean saved(String token, String key) {
        try {
            return call("GET", "/me/setting", null, token).getAsJsonObject("data").get(key).getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void blockedUsersAreListedAndOpenTheirPage() throws Exception { // J69
        String other = UserFlow.account(UserFlow.newMobile(), "secret1");
        String otherId = UserFlow.idOf(other), otherName = me(other).get("name").getAsString();
        String token = loggedInUser();
        // Relation type 0 with action 1 is what `related(token, 0, …)` later reads back as
        // blocked.
        call("POST", "/relation", "{\"type\":0,\"relateId\":\"" + otherId + "\",\"action\":1}", token);

        PrivateAndSafeActivity safe = start(PrivateAndSafeActivity.class, new Intent());
        tapRow(safe.findViewById(R.id.rvPrivateSettingList), R.string.private_safe_shield);
        BlockUserActivity blocked = next(safe, BlockUserActivity.class);
        RecyclerView list = blocked.findViewById(R.id.rvFriends);
        tapItemWithText(list, otherName);
        Intent home = UserFlow.waitStarted(blocked);
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The blocked list must pass the other user's id under `USER_ID` to their home page.
        assertEquals(otherId, home.getStringExtra("USER_ID"));
    }

    static boolean listed(RecyclerView list, String text) {
        layout(list);
        return UserFlow.find(list, text) != null;
    }

    /** Waits for a list item showing the text and taps it. */
    static void tapItemWithText(RecyclerView list, String text) {
        // Layout and search repeat on each poll because the list fills only after its request
        // returns.
        waitFor(text + " listed", () -> listed(list, text));
        android.view.View view = UserFlow.find(list, text);
        while (view.getParent() != list) view = (android.view.View) view.getParent();
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addTwoCoversFromMeThenReorderThem() throws Exception { // J70
        String token = loggedInUser();
        // Page 3 is the one with the cover banner, whose "+" tile opens cover upload.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 3));
        tap(UserFlow.find(main.findViewById(R.id.bannerCover), "+"));
        UploadCoverActivity covers = next(main, UploadCoverActivity.class);
        RecyclerView grid = covers.findViewById(R.id.rvCoverPicture);
        layout(grid);
        // Position 0 is the add tile. Covers follow from position 1, as the ten-cover test shows.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent pick = shadowOf(covers).getNextStartedActivity();
        shadowOf(covers).receiveResult(pick, Activity.RESULT_OK, picked(picture("cover-a"), picture("cover-b")));
        tapTitleRight(covers);
        waitFor("covers saved", () -> CacheManager.getInstance().getCurrentUser().getCoverImages() != null
                && !CacheManager.getInstance().getCurrentUser().getCoverImages().isEmpty());
        List<String> saved = CacheManager.getInstance().getCurrentUser().getCoverImages();
        // Two picked files produce exactly two saved URLs, in the same order on the server and in
        // the cache.
        assertEquals(2, saved.size());
        assertEquals(saved, coverImages(token));

        ((UploadCoverAdapter) grid.getAdapter()).onItemMove(2, 1); // what dragging the second cover before the first does
        tapTitleRight(covers);
        // Waits until the previously second URL leads the cached list.
        waitFor("order saved", () -> saved.get(1).equals(CacheManager.getInstance().getCurrentUser().getCoverImages().get(0)));
        assertEquals(Arrays.asList(saved.get(1), saved.get(0)), coverImages(token));
        // Back right after a save finishes at once. Compare the delete case in the ten-cover test,
        // which asks first.
        covers.onBackPressed();
        assertTrue(covers.isFinishing()); // nothing left unsaved, so no question
    }

    private static List<String> coverImages(String token) throws Exception {
        List<String> urls = new ArrayList<>();
        // Reads the server's cover order as plain strings so it can be compared with the cached
        // list.
        for (com.google.gson.JsonElement url : me(token).getAsJsonArray("coverImages")) urls.add(url.getAsString());
        return urls;
    }

    @Test
    public void aboutUsRatesCallsAndShowsPolicies() throws Exception { // J71
        loggedInUser();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tapRow(setting.findViewById(R.id.rvSettingList), R.string.setting_about_us);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("V1.2.8", about.<TextView>findViewById(R.id.tvVersion).getText().toString());
        RecyclerView menu = about.findViewById(R.id.rvAboutUsMenu);

        tapRow(menu, R.string.about_us_menu_go_to_score);
        // The rate row opens the store page for the app's own package.
        assertEquals("market://details?id=com.cq.xiangwan", UserFlow.waitStarted(about).getDataString());
        tapRow(menu, R.string.about_us_menu_call_mobile);
        Intent dial = UserFlow.waitStarted(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number comes from the same string resource the screen uses.
        assertEquals("tel:" + about.getString(R.string.about_us_menu_call_mobile_value), dial.getDataString());
        tapRow(menu, R.string.about_us_menu_privacy_policy);
        assertEquals(ProtocolActivity.class.getName(), UserFlow.waitStarted(about).getComponent().getClassName());
    }

    /** Another user with a name, an introduction and two covers, made through the server; returns the token. */
    private static String otherUser() throws Exception {
        // Builds on `UserFlow.account`, adding an introduction and two cover URLs so profile pages
        // have content to show.
        String token = UserFlow.account(UserFlow.newMobile(), "secret1");
        call("PATCH", "/user", "{\"introduction\":\"爱好徒步\"}", token);
        call("POST", "/user/covers", "{\"coverImages\":[\"http://img.example/c1.jpg\",\"http://img.example/c2.jpg\"]}", token);
        return token;
    }

    private static UserHomeActivity openHome(String userId) {
        UserHomeActivity home = start(UserHomeActivity.class, new Intent().putExtra("USER_ID", userId));
        // The name field fills only after the profile request returns, so later asserts read
        // loaded data.
        waitFor("profile", () -> home.<TextView>findViewById(R.id.tvCrewName).getText().length() > 0);
        return home;
    }

    @Test
    public void anotherUsersPageShowsProfileCoversAndEvent() throws Exception { // J72
        String other = otherUser();
        // Three days ahead in milliseconds: 3·24·3600 = 259200 as an int, then ×1000L gives
        // 259,200,000 as a long. This keeps the event in the future.
        long date = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L;
        String eventId = call("POST", "/activity", "{\"title\":\"周末徒步\",\"type\":\"0\",\"category\":\"运动\",\"subCategory\":\"徒步\",\"date\":"
                + date + ",\"maxCrew\":5,\"location\":{\"latitude\":\"29.56\",\"longitude\":\"106.55\",\"title\":\"南山\"}}", other)
                .getAsJsonObject("data").get("activityId").getAsString();
        // Only a published event appears on the user's page. Creating it alone is not enough.
        call("POST", "/activity/publish", "{\"activityId\":\"" + eventId + "\",\"type\":\"1\"}", other);
        UserHomeActivity home = openHome(UserFlow.idOf(other));
        waitFor("event card", () -> "周末徒步".contentEquals(home.<TextView>findViewById(R.id.tvXWEventTitle).getText()));
        tap(home.findViewById(R.id.eventLayout));
        assertEquals(eventId, UserFlow.waitStarted(home).getStringExtra("ACTIVITY_ID"));

        assertEquals(me(other).get("name").getAsString(), home.<TextView>findViewById(R.id.tvCrewName).getText().toString());
        assertEquals("爱好徒步", home.<TextView>findViewById(R.id.tvIntroduce).getText().toString());
        Banner banner = home.findViewById(R.id.bannerCover);
        // The banner shows exactly the two cover URLs set over HTTP, in order.
        assertEquals(Arrays.asList("http://img.example/c1.jpg", "http://img.example/c2.jpg"), banner.getImageUrls());

        // Banner images are plain ImageViews with click listeners, so the first clickable one
        // opens the preview with all covers.
        tap(clickable(banner, android.widget.ImageView.class));
        Intent preview = UserFlow.waitStarted(home);
        assertEquals(PreviewCoverActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getParcelableArrayListExtra("PICTURE_DATA").size());
    }

    static android.view.View clickable(android.view.View root, Class<?> type) {
        // Returns the first view of the type that has a click listener, searching depth-first.
        if (type.isInstance(root) && root.hasOnClickListeners()) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = clickable(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean related(String token, int type, String userId) {
        try {
            // Reads only the first page of 50 entries. Tests create far fewer relations.
            for (com.google.gson.JsonElement u : call("GET", "/relation?type=" + type + "&pageNum=0&pageSize=50", null, token)
                    .getAsJsonObject("data").getAsJsonArray("list")) {
                if (u.getAsJsonObject().get("id").getAsString().equals(userId)) return true;
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void unfollowThenFollowAFriendFromTheirPage() throws Exception { // J73
        String other = otherUser(), otherId = UserFlow.idOf(other);
        String token = loggedInUser();
        call("POST", "/relation", "{\"type\":1,\"action\":1,\"relateId\":\"" + otherId + "\"}", token);
        // Each follows the other, which the page shows as friends rather than follow.
        call("POST", "/relation", "{\"type\":1,\"action\":1,\"relateId\":\"" + UserFlow.idOf(token) + "\"}", other);
        UserHomeActivity home = openHome(otherId);
        TextView follow = home.findViewById(R.id.btFollow);
        assertEquals(home.getString(R.string.user_home_friends), follow.getText().toString());
        tap(follow);
        // The first tap unfollows, so the label drops to "follow" and the server no longer lists
        // the relation.
        waitFor("unfollowed", () -> home.getString(R.string.user_home_follow).equals(follow.getText().toString()));
        assertFalse(related(token, 1, otherId));
        tap(follow);
        // Following again restores the mutual relation, and the label returns to friends.
        waitFor("friends again", () -> home.getString(R.string.user_home_friends).equals(follow.getText().toString()));
        assertTrue(related(token, 1, otherId));
    }

    @Test
    public void followingWhileLoggedOutAsksToLogIn() throws Exception { // J73 login gate
        String other = otherUser();
        String otherId = UserFlow.idOf(other);
        UserHomeActivity home = openHome(otherId);
        tap(home.findViewById(R.id.btFollow));
        assertEquals(LoginActivity.class.getName(), UserFlow.waitStarted(home).getComponent().getClassName());
        // No relation was recorded for the other user, because the logged-out tap only redirected
        // to login.
        assertEquals(0, call("GET", "/relation?type=2", null, other).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void blockAndReportFromTheirPage() throws Exception { // J74
        String otherId = UserFlow.idOf(otherUser());
        String token = loggedInUser();
        UserHomeActivity home = openHome(otherId);
        tap(home.findViewById(R.id.ivSettingWhite));
        tapPopupText(home.getString(R.string.share_shield));
        // Blocking through the popup shows up as relation type 0 on the server.
        waitFor("blocked", () -> related(token, 0, otherId));

        tap(home.findViewById(R.id.ivSettingWhite));
        tapPopupText(home.getString(R.string.share_report));
        PopupWindow report = UserFlow.latestPopup();
        // The report popup replaces the menu popup, so `latestPopup` now returns the report form.
        type(report.getContentView().findViewById(R.id.cetReport), "发布不实信息");
        tap(report.getContentView().findViewById(R.id.tvRightMenu));
        waitFor("report sent", () -> !report.isShowing()); // a refused report keeps it open behind a dialog
    }

    @Test
    public void meTabShowsMyNameIntroductionAndFriendCount() throws Exception { // J27
        String mobile = UserFlow.newMobile();
        // The account is created over HTTP and logged in later, so the profile is complete before
        // the Me tab first loads.
        String token = UserFlow.account(mobile, "secret1"), friend = otherUser();
        call("PATCH", "/user", "{\"introduction\":\"爱爬山\"}", token);
        call("POST", "/relation", "{\"type\":1,\"relateId\":\"" + UserFlow.idOf(friend) + "\",\"action\":1}", token);
        call("POST", "/relation", "{\"type\":1,\"relateId\":\"" + UserFlow.idOf(token) + "\",\"action\":1}", friend);
        UserFlow.login(mobile, "secret1");

        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rlTabMe));
        // The Me page may not be inflated yet, so a null view counts as not ready rather than an
        // error.
        waitFor("the friend count", () -> main.findViewById(R.id.tvFriendTotal) != null
                && "1".equals(((TextView) main.findViewById(R.id.tvFriendTotal)).getText().toString()));
        assertEquals(me(token).get("name").getAsString(), ((TextView) main.findViewById(R.id.tvCrewName)).getText().toString());
        assertEquals("爱爬山", ((TextView) main.findViewById(R.id.tvIntroduce)).getText().toString());
        // The create-circle button shows only on the third title tab.
        assertFalse(main.findViewById(R.id.tvCreateCircle).isShown());
        tap(((TabLayout) main.findViewById(R.id.tlTitleTab)).getTabAt(2).view);
        assertTrue(main.findViewById(R.id.tvCreateCircle).isShown());
    }

    @Test
    public void friendsFollowsAndFansAreListedFromMe() throws Exception { // J75
        String mobile = UserFlow.newMobile();
        String token = UserFlow.account(mobile, "secret1"), myId = UserFlow.idOf(token);
        String friend = otherUser(), fan = otherUser();
        String friendId = UserFlow.idOf(friend), fanName = me(fan).get("name").getAsString();
        call("POST", "/relation", "{\"type\":1,\"relateId\":\"" + friendId + "\",\"action\":1}", token);
        call("POST", "/relation", "{\"type\":1,\"relateId\":\"" + myId + "\",\"action\":1}", friend);
        // The friend relation is mutual, while the fan only follows this user, so the fan must
        // appear on the fans page and not among friends.
        call("POST", "/relation", "{\"type\":1,\"relateId\":\"" + myId + "\",\"action\":1}", fan);
        UserFlow.login(mobile, "secret1");

        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 3));
        tap(main.findViewById(R.id.llFriends));
        MyFriendsActivity friends = next(main, MyFriendsActivity.class);
        ViewPager pages = friends.findViewById(R.id.vpFriendPage);
        RecyclerView friendList = list(pages, 0);
        String friendName = me(friend).get("name").getAsString();
        waitFor("friends", () -> listed(friendList, friendName));
        assertNull(UserFlow.find(friendList, fanName));

        pages.setCurrentItem(2);
        // Idling after the page change lets the fragment create its view before `list` reads it.
        shadowOf(Looper.getMainLooper()).idle();
        tapItemWithText(list(pages, 2), fanName);
        Intent home = UserFlow.waitStarted(friends);
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(UserFlow.idOf(fan), home.getStringExtra("USER_ID"));
    }


    private static RecyclerView list(ViewPager pages, int tab) {
        // `getItem` returns the page's fragment. Its view exists only once the pager has created
        // it.
        return ((TabPagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.rvFriends);
    }

    @Test
    public void nicknameWithSymbolsIsRefusedOnTheField() throws Exception { // J64 rule
        String token = loggedInUser();
        String before = me(token).get("name").getAsString();
        ModifyUserNameActivity name = start(ModifyUserNameActivity.class, new Intent());
        CommonEditText field = name.findViewById(R.id.cetUserName);
        // The "!" breaks the nickname rule, so Save must show the field error instead of sending.
        type(field, "小明!");
        tapTitleRight(name);
        assertEquals(name.getString(R.string.modify_username_input_error_hint),
                field.<TextView>findViewById(com.app.main.framework.R.id.tvEditTextErrorText).getText().toString());
        // Gives any delayed close time to run before asserting that the screen stayed open and the
        // server name is unchanged.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(name.isFinishing());
        assertEquals(before, me(token).get("name").getAsString());
    }

    @Test
    public void tenCoversAllowNoMoreAndUnsavedDeleteAsksBeforeLeaving() throws Exception { // J70 rules
        String mobile = UserFlow.newMobile();
        String token = UserFlow.account(mobile, "secret1");
        StringBuilder urls = new StringBuilder();
        // Builds ten comma-separated URLs, reaching the cover limit before the screen opens.
        for (int i = 0; i < 10; i++) urls.append(i == 0 ? "" : ",").append("\"http://img.example/c").append(i).append(".jpg\"");
        call("POST", "/user/covers", "{\"coverImages\":[" + urls + "]}", token);
        UserFlow.login(mobile, "secret1");
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 3));
        tap(UserFlow.find(main.findViewById(R.id.bannerCover), "+"));
        UploadCoverActivity covers = next(main, UploadCoverActivity.class);
        RecyclerView grid = covers.findViewById(R.id.rvCoverPicture);
        layout(grid);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        // At the limit, the add tile shows a toast instead of starting the picker.
        assertNull(shadowOf(covers).getNextStartedActivity()); // no picker
        assertEquals(covers.getString(R.string.upload_cover_max), covers.<TextView>findViewById(R.id.tvToast).getText().toString());

        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDeleteMedia));
        // Deleting a cover without saving makes back ask first. The screen stays open until the
        // dialog is confirmed.
        covers.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(covers.isFinishing());
        UserFlow.confirmDialog();
        assertTrue(covers.isFinishing());
        // Leaving discards the unsaved delete, so the server still holds all ten covers.
        assertEquals(10, me(token).getAsJsonArray("coverImages").size());
    }
}
