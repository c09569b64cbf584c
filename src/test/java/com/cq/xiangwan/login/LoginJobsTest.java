/*
 * Drives the login and account screens under Robolectric and checks each result both in the app
 * and on the backend. LoginFlow helpers start activities, type, tap, follow the next started
 * activity and call the backend directly. Every test makes its own account under a fresh mobile
 * from newMobile, so tests never share server-side users. The SMS code is read back from
 * SMSSDK.lastCode, and third-party authorization is queued in ShareSDK before the channel is
 * tapped. The helpers must run in order: askCode before enterCode, because enterCode waits for a
 * code already sent to that mobile.
 */
package com.cq.xiangwan.login;

import static com.cq.xiangwan.login.LoginFlow.account;
import static com.cq.xiangwan.login.LoginFlow.call;
import static com.cq.xiangwan.login.LoginFlow.confirmDialog;
import static com.cq.xiangwan.login.LoginFlow.loggedIn;
import static com.cq.xiangwan.login.LoginFlow.newMobile;
import static com.cq.xiangwan.login.LoginFlow.next;
import static com.cq.xiangwan.login.LoginFlow.registered;
import static com.cq.xiangwan.login.LoginFlow.start;
import static com.cq.xiangwan.login.LoginFlow.tap;
import static com.cq.xiangwan.login.LoginFlow.type;
import static com.cq.xiangwan.login.LoginFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.os.Looper;
import android.widget.DatePicker;

import com.app.main.framework.util.ThrottleUtils;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.login.AssociatedMobileActivity;
import com.cq.xiangwan.activity.login.ForgotPasswordActivity;
import com.cq.xiangwan.activity.login.ForgotPasswordInputMobileActivity;
import com.cq.xiangwan.activity.login.LoginActivity;
import com.cq.xiangwan.activity.login.PasswordActivity;
import com.cq.xiangwan.activity.login.PasswordLoginActivity;
import com.cq.xiangwan.activity.login.SMSActivity;
import com.cq.xiangwan.activity.login.UserInfoCompleteActivity;
import com.cq.xiangwan.activity.message.SystemMessageActivity;
import com.cq.xiangwan.activity.setting.PrivateAndSafeActivity;
import com.cq.xiangwan.activity.setting.SettingActivity;
import com.cq.xiangwan.adapter3.SettingAdapter;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.user.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;
import io.rong.imlib.RongIMClient;

/** The login and account jobs J07–J16, each run through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from LoginFlow's reset state; J09, for
        // example, relies on having no current user until its own login succeeds.
        LoginFlow.reset();
    }

    /**
     * "MOBILE" is the extra PasswordLoginActivity reads; J10 checks the same key on the intent
     * that brings the user back to PasswordLoginActivity after a reset.
     */
    private static Intent mobileIntent(String mobile) {
        return new Intent().putExtra("MOBILE", mobile);
    }

    /** LoginActivity: number + agreement → SMSActivity with the SMSTYPE the server's check gives. */
    private static SMSActivity askCode(String mobile, int smsType) {
        // The smsType each test expects shows the mapping: 2 for a registered number (J07), 3 for
        // a new one (J08), and elsewhere 1 for a password reset (J10) and 4 for binding (J11).
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login.findViewById(R.id.cetMobile), mobile);
        login.<android.widget.CheckBox>findViewById(R.id.cbSMSAgreement).setChecked(true);
        tap(login.findViewById(R.id.btGetVerifyCode));
        // next returns only once the number check has answered and SMSActivity was started, so the
        // SMSTYPE read below is the one chosen from the server's reply.
        SMSActivity sms = next(login, SMSActivity.class);
        assertEquals(smsType, sms.getIntent().getIntExtra("SMSTYPE", -1));
        return sms;
    }

    /** Types the code the SMS service delivered (or, not right, another one), ticks the agreement and verifies. */
    private static void enterCode(SMSActivity sms, String mobile, boolean right) {
        // The code is sent asynchronously; reading it before this wait would hand null to parseInt
        // below and throw.
        waitFor("the SMS", () -> SMSSDK.lastCode(mobile) != null);
        com.app.main.framework.widget.VerifyCodeView code = sms.findViewById(R.id.vcvSMSCode);
        int sent = Integer.parseInt(SMSSDK.lastCode(mobile));
        // %04d keeps four digits, so a sent 42 is typed as "0042". The wrong code adds one modulo
        // 10000, so it always differs from the sent one and stays four digits: 9999 becomes
        // "0000".
        code.getEditText().setText(String.format("%04d", right ? sent : (sent + 1) % 10000));
        sms.<android.widget.CheckBox>findViewById(R.id.cbSMSAgreement).setChecked(true);
        tap(sms.findViewById(R.id.btVerifySMSCode));
    }

    /**
     * Returns without waiting, so callers can check either a refusal (J09) or the screen that
     * follows (J13).
     */
    private static PasswordLoginActivity passwordLogin(String mobile, String password) {
        PasswordLoginActivity screen = start(PasswordLoginActivity.class, mobileIntent(mobile));
        type(screen.findViewById(R.id.cetPassword), password);
        // On this screen btGetVerifyCode is the button that submits the password.
        tap(screen.findViewById(R.id.btGetVerifyCode));
        return screen;
    }

    private static void loginWithPassword(String mobile, String password) {
        PasswordLoginActivity screen = passwordLogin(mobile, password);
        // Finishing is the only sign of success used here; a refused login leaves the screen open,
        // as J09 asserts.
        waitFor("login", () -> screen.isFinishing());
    }

    @Test
    public void smsLoginCachesUserSetsTokenAndClosesLoginScreens() throws Exception { // J07
        String mobile = newMobile();
        // The last argument decides whether the account's profile is complete: with false, J13 and
        // the back-path test land on UserInfoCompleteActivity after login.
        account(mobile, "secret1", true);
        SMSActivity sms = askCode(mobile, 2);
        enterCode(sms, mobile, true);
        // SMSActivity finishing marks the end of the login chain; by then the user must be cached.
        waitFor("login screens closed", sms::isFinishing);
        UserBean user = CacheManager.getInstance().getCurrentUser();
        assertEquals(mobile, user.getMobile());
        assertTrue(loggedIn());
        // The app sends its stored token as a Bearer header, the same form call uses.
        assertEquals("Bearer " + user.getToken(), LoginFlow.authorization());
        // Code 0 from /me shows the server still accepts the token; after logout, J14 expects 401
        // for the same call.
        assertEquals(0, call("GET", "/me", null, user.getToken()).get("code").getAsInt());
    }

    @Test
    public void newNumberRegistersWithPasswordThenCompletesProfile() throws Exception { // J08
        String mobile = newMobile();
        SMSActivity sms = askCode(mobile, 3);
        enterCode(sms, mobile, true);
        PasswordActivity password = next(sms, PasswordActivity.class);
        type(password.findViewById(R.id.cetPassword), "12345");
        // A five-character password leaves the submit button disabled; the seven-character
        // "secret1" then enables it.
        assertFalse(password.findViewById(R.id.btGetVerifyCode).isEnabled());
        type(password.findViewById(R.id.cetPassword), "secret1");
        tap(password.findViewById(R.id.btGetVerifyCode));
        // Reaching UserInfoCompleteActivity means the account exists but its profile is still
        // empty.
        next(password, UserInfoCompleteActivity.class);
        assertTrue(registered(mobile));
        assertTrue(loggedIn());
        // A direct login with the new password answering 0 proves the password was stored on
        // registration.
        assertEquals(0, call("POST", "/user/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}", null).get("code").getAsInt());
    }

    @Test
    public void passwordLoginRefusesWrongPasswordAndAcceptsRightOne() throws Exception { // J09
        String mobile = newMobile();
        account(mobile, "secret1", true);
        PasswordLoginActivity wrong = passwordLogin(mobile, "secret2");
        android.widget.TextView toast = wrong.findViewById(R.id.tvToast);
        // A refusal is shown as text in tvToast, so the wait ends as soon as it is not empty.
        waitFor("refusal", () -> toast.getText().length() > 0);
        assertFalse(loggedIn());
        assertFalse(wrong.isFinishing());
        assertNull(CacheManager.getInstance().getCurrentUser());

        // The same account with the right password, on a fresh screen.
        loginWithPassword(mobile, "secret1");
        assertEquals(mobile, CacheManager.getInstance().getCurrentUser().getMobile());
        assertTrue(loggedIn());
    }

    @Test
    public void forgottenPasswordIsResetThroughSmsAndNewOneLogsIn() throws Exception { // J10
        String mobile = newMobile();
        account(mobile, "secret1", true);
        PasswordLoginActivity login = start(PasswordLoginActivity.class, mobileIntent(mobile));
        tap(login.findViewById(R.id.tvLoginForgetPassword));
        ForgotPasswordInputMobileActivity input = next(login, ForgotPasswordInputMobileActivity.class);
        // No number is typed here, so this screen must already hold the mobile carried over from
        // the login screen, or no code would reach enterCode's wait.
        tap(input.findViewById(R.id.btGetVerifyCode));
        SMSActivity sms = next(input, SMSActivity.class);
        // Type 1 is the reset case, unlike the 2 and 3 from LoginActivity.
        assertEquals(1, sms.getIntent().getIntExtra("SMSTYPE", -1));
        // A wrong code first: it must show tvSMSCodeError and start nothing.
        enterCode(sms, mobile, false);
        android.widget.TextView refused = sms.findViewById(R.id.tvSMSCodeError);
        waitFor("the wrong code refused", refused::isShown);
        // peekNextStartedActivity does not consume, so the later next still sees the activity
        // started after the right code.
        assertNull(shadowOf(sms).peekNextStartedActivity());
        // The same sent code is still accepted after a wrong attempt.
        enterCode(sms, mobile, true);
        ForgotPasswordActivity reset = next(sms, ForgotPasswordActivity.class);
        type(reset.findViewById(R.id.cetPassword), "newpass1");
        tap(reset.findViewById(R.id.btGetVerifyCode));
        PasswordLoginActivity again = next(reset, PasswordLoginActivity.class);
        assertEquals(mobile, again.getIntent().getStringExtra("MOBILE"));
        // The old password is now refused; the login API answers code 2.
        assertEquals(2, call("POST", "/user/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}", null).get("code").getAsInt());

        type(again.findViewById(R.id.cetPassword), "newpass1");
        tap(again.findViewById(R.id.btGetVerifyCode));
        waitFor("login", again::isFinishing);
        assertTrue(loggedIn());
    }

    /**
     * Registers the package with the shadow package manager, so the app finds WeChat or QQ
     * installed when it checks for that package.
     */
    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps a WeChat/QQ channel on LoginActivity, after the user authorized in that app. */
    private static LoginActivity thirdLogin(int channel, String platform, String key) {
        // The authorization result must be queued before the tap; the openid is derived from the
        // key, so the same key logs in as the same third-party user again.
        ShareSDK.completeNextAuthorization(platform, key, "openid-" + key, "昵称", "http://img.example/a.png");
        LoginActivity login = start(LoginActivity.class, new Intent());
        androidx.recyclerview.widget.RecyclerView channels = login.findViewById(R.id.rvLoginWithOther);
        // Without measure and layout the RecyclerView has no children, and getChildAt would return
        // null.
        channels.measure(0, 0);
        channels.layout(0, 0, 1000, 200);
        // Position 0 is the WeChat channel and 1 is QQ, matching the platforms the tests pass in.
        tap(channels.getChildAt(channel));
        return login;
    }

    @Test
    public void weChatAndQqWithoutPhoneReachBindScreenAndBindAnExistingAccount() throws Exception { // J11, J12
        installApp("com.tencent.mm");
        installApp("com.tencent.mobileqq");
        // Both keys come from newMobile, so they are unique in every run.
        String wxKey = "wx" + newMobile(), mobile = newMobile();
        account(mobile, "secret1", true);

        // An unknown WeChat user is sent to the bind screen instead of being logged in.
        AssociatedMobileActivity bind = next(thirdLogin(0, Wechat.NAME, wxKey), AssociatedMobileActivity.class);
        type(bind.findViewById(R.id.cetMobile), mobile);
        bind.<android.widget.CheckBox>findViewById(R.id.cbSMSAgreement).setChecked(true);
        tap(bind.findViewById(R.id.btGetVerifyCode));
        SMSActivity sms = next(bind, SMSActivity.class);
        // Type 4 marks a bind verification.
        assertEquals(4, sms.getIntent().getIntExtra("SMSTYPE", -1));
        enterCode(sms, mobile, true);
        waitFor("login screens closed", sms::isFinishing);
        assertEquals(mobile, CacheManager.getInstance().getCurrentUser().getMobile());

        // The bound WeChat now logs in at once; QQ still asks for a phone.
        CacheManager.getInstance().logout();
        LoginActivity again = thirdLogin(0, Wechat.NAME, wxKey);
        waitFor("WeChat login", again::isFinishing);
        assertTrue(loggedIn());
        // A new QQ key has no binding, so it still reaches the bind screen, whose hint names the
        // platform.
        AssociatedMobileActivity qq = next(thirdLogin(1, QQ.NAME, "qq" + newMobile()), AssociatedMobileActivity.class);
        assertTrue(qq.<android.widget.TextView>findViewById(R.id.tvAssociatedHint).getText().toString().contains("QQ"));
    }

    @Test
    public void incompleteProfileIsCompletedWithAvatarNameAndBirthday() throws Exception { // J13
        String mobile = newMobile();
        account(mobile, "secret1", false);
        UserInfoCompleteActivity complete = next(passwordLogin(mobile, "secret1"), UserInfoCompleteActivity.class);
        // The button stays disabled until avatar, name, gender and birthday are all set.
        assertFalse(complete.findViewById(R.id.btCompleteUserInfo).isEnabled());

        // A real 8×8 JPEG file, because the app uploads the picked image.
        File picked = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<MediaData> result = new ArrayList<>();
        result.add(new MediaData(picked.getPath()));
        tap(complete.findViewById(R.id.ivUserInfoHeadIcon));
        // The head-icon tap starts the picker; its intent is taken so that a result can be sent
        // back for it.
        Intent pick = shadowOf(complete).getNextStartedActivity();
        // Replies as the picker would, with the picked MediaData list under "RESULT_DATA".
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("RESULT_DATA", result));
        // The avatar counts as uploaded once the cached user's image URL points under "/files/".
        waitFor("avatar upload", () -> CacheManager.getInstance().getCurrentUser().getImage().contains("/files/"));

        type(complete.findViewById(R.id.cetUserName), "小明");
        tap(complete.findViewById(R.id.rbFemale));
        tap(complete.findViewById(R.id.tvUserInfoBirthday));
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.dpDatePicker);
        // DatePicker months are zero-based: 4 is May, so 1995, 4, 20 must come back as
        // "1995/05/20".
        picker.updateDate(1995, 4, 20);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btDatePickerConfirm));
        // All four fields are set only now, so this is the first point at which the button may be
        // enabled.
        assertTrue(complete.findViewById(R.id.btCompleteUserInfo).isEnabled());
        tap(complete.findViewById(R.id.btCompleteUserInfo));
        waitFor("profile saved", complete::isFinishing);

        UserBean me = new com.google.gson.Gson().fromJson(call("GET", "/me", null,
                CacheManager.getInstance().getCurrentUser().getToken()).get("data"), UserBean.class);
        assertEquals("小明", me.getName());
        // rbFemale is stored on the server as gender 0.
        assertEquals(0, me.getGender());
        assertEquals("1995/05/20", com.app.main.framework.util.DateUtils.formatYearMonthDay(me.getBirthday()));
        // The cached user now passes the app's own completeness check, not just the server's.
        assertTrue(CacheManager.getInstance().isUserInfoValid(CacheManager.getInstance().getCurrentUser()));
    }

    @Test
    public void leavingProfileCompletionTwiceLogsOut() throws Exception { // J13 back path, CacheManager.logout
        String mobile = newMobile();
        account(mobile, "secret1", false);
        UserInfoCompleteActivity complete = next(passwordLogin(mobile, "secret1"), UserInfoCompleteActivity.class);
        assertTrue(loggedIn());
        // The first back press keeps the session; only the second one logs out and opens
        // MainActivity.
        complete.onBackPressed();
        assertTrue(loggedIn());
        complete.onBackPressed();
        next(complete, MainActivity.class);
        assertFalse(loggedIn());
        assertNull(CacheManager.getInstance().getCurrentUser());
        // A null connected token means the IM connection was closed on logout.
        assertNull(RongIMClient.connectedToken());
    }

    /** Taps the row of a settings list whose key is the given string. */
    private static void tapRow(androidx.recyclerview.widget.RecyclerView list, int key) throws Exception {
        Field last = ThrottleUtils.class.getDeclaredField("lastActionTime"); // rows ignore a tap within 1 s of the last one
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Measuring and laying out creates the view holders that findViewHolderForAdapterPosition
        // needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        SettingAdapter rows = (SettingAdapter) list.getAdapter();
        for (int i = 0; i < rows.getData().size(); i++) {
            // Keys are string resource ids, so plain int comparison matches the row.
            if (rows.getData().get(i).getKey() == key) {
                tap(list.findViewHolderForAdapterPosition(i).itemView);
                shadowOf(Looper.getMainLooper()).idle(); // dialogs show from a posted task
                return;
            }
        }
        // Reached only when no row has the key, so a renamed or removed row fails loudly.
        throw new AssertionError("no row " + key);
    }

    @Test
    public void logoutFromSettingsEndsTheSessionOnAppAndServer() throws Exception { // J14
        String mobile = newMobile();
        account(mobile, "secret1", true);
        loginWithPassword(mobile, "secret1");
        UserBean user = CacheManager.getInstance().getCurrentUser();
        // Waits for the IM connection first; otherwise the null token asserted after logout would
        // prove nothing.
        waitFor("IM connection", () -> user.getImToken().equals(RongIMClient.connectedToken()));

        SettingActivity setting = start(SettingActivity.class, new Intent());
        tapRow(setting.findViewById(R.id.rvSettingList), R.string.setting_logout);
        // Logout waits behind a confirmation dialog.
        confirmDialog();
        next(setting, MainActivity.class);
        assertNull(CacheManager.getInstance().getCurrentUser());
        assertFalse(loggedIn());
        assertNull(RongIMClient.connectedToken());
        // The old token is revoked on the server too, not only dropped from the app.
        assertEquals(401, call("GET", "/me", null, user.getToken()).get("code").getAsInt());
    }

    @Test
    public void unregisterAfterTwoConfirmationsDeletesTheAccount() throws Exception { // J15
        String mobile = newMobile();
        account(mobile, "secret1", true);
        loginWithPassword(mobile, "secret1");

        PrivateAndSafeActivity safe = start(PrivateAndSafeActivity.class, new Intent());
        tap(safe.findViewById(R.id.tvDeleteUser));
        // The first confirmation dialog is shown from a posted task, so the looper must run first.
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog();
        // The second dialog is remembered so that a third one, shown after the server answers, can
        // be told apart.
        Dialog second = ShadowDialog.getLatestDialog();
        confirmDialog();
        waitFor("account deleted", () -> ShadowDialog.getLatestDialog() != second);
        // The account is gone on the server before the last dialog is confirmed.
        assertFalse(registered(mobile));
        // Confirming the third dialog sends the app to MainActivity.
        confirmDialog();
        next(safe, MainActivity.class);
        assertNull(CacheManager.getInstance().getCurrentUser());
        assertFalse(loggedIn());
    }

    @Test
    public void kickedByAnotherDeviceLogsOutAndReturnsToMain() throws Exception { // J16
        String mobile = newMobile();
        account(mobile, "secret1", true);
        loginWithPassword(mobile, "secret1");
        // MainActivity must be running to react to the kick and show its dialog.
        MainActivity main = start(MainActivity.class, new Intent());
        String imToken = CacheManager.getInstance().getCurrentUser().getImToken();
        waitFor("IM connection", () -> imToken.equals(RongIMClient.connectedToken()));

        // The kick logs the user out at once, before the dialog is confirmed.
        RongIMClient.kickByOtherClient();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loggedIn());
        assertNull(CacheManager.getInstance().getCurrentUser());
        confirmDialog();
        // Confirming the dialog starts another activity from MainActivity.
        assertNotNull(shadowOf(main).getNextStartedActivity());

        // Bad token: the account logs in on another device, then the app starts again (from a notification).
        loginWithPassword(mobile, "secret1");
        // The last dialog so far is remembered, so the wait below can detect the token-error
        // dialog as a new one.
        Dialog kicked = ShadowDialog.getLatestDialog();
        // A direct login with the same account on the server replaces the session the app holds,
        // so the app's token is refused afterwards.
        call("POST", "/user/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}", null);
        LoginFlow.reset(); // a new process: only the cached user is left
        SystemMessageActivity notices = start(SystemMessageActivity.class, new Intent());
        // The first request the screen sends with the stale token brings up the error dialog.
        waitFor("the token-error dialog", () -> ShadowDialog.getLatestDialog() != kicked);
        confirmDialog();
        next(notices, MainActivity.class);
        assertFalse(loggedIn());
        assertNull(CacheManager.getInstance().getCurrentUser());
    }

    @Test
    public void invalidInputSendsNoRequest() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login.findViewById(R.id.cetMobile), "1380013");
        // Seven digits keep the code button disabled, so the later tap does nothing.
        assertFalse(login.findViewById(R.id.btGetVerifyCode).isEnabled());
        login.<android.widget.CheckBox>findViewById(R.id.cbSMSAgreement).setChecked(true);
        tap(login.findViewById(R.id.btGetVerifyCode));
        // Ten digits are still invalid, so the password login sends nothing either.
        PasswordLoginActivity password = passwordLogin("1380013800", "secret1");
        // Gives any request that was sent time to answer before the assertions that none was.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(password.isFinishing());
        // An empty tvToast shows the server was never asked; only the local error text under each
        // field is set.
        assertEquals(0, password.<android.widget.TextView>findViewById(R.id.tvToast).getText().length());
        assertEquals(login.getString(R.string.mobile_error),
                login.<android.widget.TextView>findViewById(com.app.main.framework.R.id.tvEditTextErrorText).getText().toString());
        assertEquals(login.getString(R.string.mobile_error),
                password.<android.widget.TextView>findViewById(com.app.main.framework.R.id.tvEditTextErrorText).getText().toString());
        assertFalse(loggedIn());
    }
}
