package com.cq.xiangwan.user;

import static com.cq.xiangwan.user.UserFlow.call;
import static com.cq.xiangwan.user.UserFlow.layout;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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

    private static UserInfoActivity openUserInfo() throws Exception {
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tapRow(setting.findViewById(R.id.rvSettingList), R.string.setting_user_info);
        return next(setting, UserInfoActivity.class);
    }

    static File picture(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static Intent picked(File... files) {
        ArrayList<MediaData> result = new ArrayList<>();
        for (File f : files) result.add(new MediaData(f.getPath()));
        return new Intent().putParcelableArrayListExtra("RESULT_DATA", result);
    }

    @Test
    public void changeAvatarAndBirthdayFromUserInfo() throws Exception { // J63
        String token = loggedInUser();
        String oldImage = me(token).get("image").getAsString();
        UserInfoActivity info = openUserInfo();

        tapRow(info.findViewById(R.id.rvUserInfoList), R.string.user_info_portrait);
        Intent pick = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked(picture("head")));
        waitFor("avatar upload", () -> !oldImage.equals(CacheManager.getInstance().getCurrentUser().getImage()));
        assertEquals(me(token).get("image").getAsString(), CacheManager.getInstance().getCurrentUser().getImage());

        tapRow(info.findViewById(R.id.rvUserInfoList), R.string.user_info_birthday);
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.dpDatePicker);
        picker.updateDate(1995, 4, 20);
        ShadowDialog.getLatestDialog().findViewById(R.id.btDatePickerConfirm).performClick();
        waitFor("birthday saved", () -> "1995/05/20".equals(DateUtils.formatYearMonthDay(CacheManager.getInstance().getCurrentUser().getBirthday())));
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
        text.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多");
        assertFalse(intro.getTitleBar().getView().isShown());
        text.setText(" 周末一起去爬山 ");
        assertTrue(intro.getTitleBar().getView().isShown());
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
        assertFalse(screen.findViewById(R.id.btGetVerifyCode).isEnabled());
        type(screen.findViewById(R.id.cetNewPassword), "newpass1");
        screen.findViewById(R.id.btGetVerifyCode).performClick();
        TextView error = old.findViewById(com.app.main.framework.R.id.tvEditTextErrorText);
        waitFor("old-password error", () -> error.getText().length() > 0);
        assertFalse(screen.isFinishing());

        type(old, "secret1");
        screen.findViewById(R.id.btGetVerifyCode).performClick();
        waitFor("closing after the toast", screen::isFinishing);
        assertEquals(0, call("POST", "/user/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"newpass1\"}", null).get("code").getAsInt());
    }

    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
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

        ShareSDK.completeNextAuthorization(QQ.NAME, "qq" + System.nanoTime(), "openid", "QQ昵称", "http://img.example/q.png");
        tapRow(rows, R.string.bind_account_qq);
        tapPopupText(bind.getString(R.string.bind_account_bing_new));
        waitFor("QQ bound", () -> "QQ昵称".equals(CacheManager.getInstance().getCurrentUser().getOpenQQNickname()));
        assertEquals("QQ昵称", me(token).get("openQQNickname").getAsString());
        layout(rows);
        assertNotNull(UserFlow.find(rows, "QQ昵称"));

        tapRow(rows, R.string.bind_account_qq);
        tapPopupText(bind.getString(R.string.bind_account_unbind));
        waitFor("QQ unbound", () -> CacheManager.getInstance().getCurrentUser().getOpenQQNickname() == null);
        assertFalse(me(token).has("openQQNickname"));
    }

    private static void toggle(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switchToggle).performClick();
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
        waitFor("settings loaded", () -> CacheManager.getInstance().getPrivateAndSafeSetting().isShowActivityAtHome());

        toggle(list, 3); // show my events on my home page
        waitFor("setting saved", () -> !saved(token, "showActivityAtHome"));
        assertFalse(switchOn(list, 3));

        BackendServer.failNext("POST /me/setting");
        toggle(list, 10); // friends' site notices
        waitFor("switch put back", () -> switchOn(list, 10));
        assertTrue(saved(token, "friendActivityNotify"));
    }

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
        call("POST", "/relation", "{\"type\":0,\"relateId\":\"" + otherId + "\",\"action\":1}", token);

        PrivateAndSafeActivity safe = start(PrivateAndSafeActivity.class, new Intent());
        tapRow(safe.findViewById(R.id.rvPrivateSettingList), R.string.private_safe_shield);
        BlockUserActivity blocked = next(safe, BlockUserActivity.class);
        RecyclerView list = blocked.findViewById(R.id.rvFriends);
        tapItemWithText(list, otherName);
        Intent home = UserFlow.waitStarted(blocked);
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(otherId, home.getStringExtra("USER_ID"));
    }

    /** Waits for a list item showing the text and taps it. */
    static void tapItemWithText(RecyclerView list, String text) {
        waitFor(text + " listed", () -> {
            layout(list);
            return UserFlow.find(list, text) != null;
        });
        android.view.View view = UserFlow.find(list, text);
        while (view.getParent() != list) view = (android.view.View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
