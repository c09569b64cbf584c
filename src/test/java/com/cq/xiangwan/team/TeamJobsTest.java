/*
 * Drives team creation, joining by QR code, quitting, kicking, cancelling and submitting through
 * the real screens, and checks each outcome against server replies fetched with the leader's or
 * member's token. Each test builds its own event and users through `TeamFlow`, logs one of them in
 * on the device, then taps through the screens. It waits on view text, toasts or server state,
 * because screen work finishes asynchronously. QR codes are both rendered and decoded here. `scan`
 * feeds a picture to the scanner's gallery path, and `read` decodes what a screen shows.
 */
package com.cq.xiangwan.team;

import static com.cq.xiangwan.team.TeamFlow.call;
import static com.cq.xiangwan.team.TeamFlow.data;
import static com.cq.xiangwan.team.TeamFlow.event;
import static com.cq.xiangwan.team.TeamFlow.login;
import static com.cq.xiangwan.team.TeamFlow.next;
import static com.cq.xiangwan.team.TeamFlow.popupView;
import static com.cq.xiangwan.team.TeamFlow.start;
import static com.cq.xiangwan.team.TeamFlow.tap;
import static com.cq.xiangwan.team.TeamFlow.team;
import static com.cq.xiangwan.team.TeamFlow.user;
import static com.cq.xiangwan.team.TeamFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.enter.CreateTeamActivity;
import com.cq.xiangwan.activity.enter.EnterSuccessActivity;
import com.cq.xiangwan.activity.enter.TeamEnterSettingActivity;
import com.cq.xiangwan.activity.qrscan.QRScanActivity;
import com.cq.xiangwan.activity.team.PreviewGroupActivity;
import com.cq.xiangwan.activity.team.TeamPreviewActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.analytics.QrCodeHelper;
import com.cq.xiangwan.config.ApiUrls;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The team jobs J37–J40 and the QR jobs J86/J87, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so no state from an earlier test carries into the next one.
        TeamFlow.reset();
    }

    private static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String toast(Activity screen) {
        return text(screen, R.id.tvToast);
    }

    private static JsonObject groupOf(JsonObject user, String activityId) {
        // Returns the raw reply rather than `data`, because some tests expect a non-zero code once
        // the user has no team.
        return call("GET", "/crew/group/detail/activityId?activityId=" + activityId, null, token(user));
    }

    private static int crewCount(String groupId, JsonObject asUser) {
        // Counts entries in the group's `list`, including the leader; a team of leader plus one
        // member gives 2.
        return data(call("GET", "/crew/group/crew?groupId=" + groupId, null, token(asUser))).getAsJsonArray("list").size();
    }

    /** Scans a picture (the gallery path of the scan screen) that holds this text as a QR code. */
    private static void scan(QRScanActivity scanner, String text) throws Exception {
        // Writes the code as a PNG file because the scanner's gallery path takes a file path, not
        // a bitmap.
        Bitmap code = onScreen(QrCodeHelper.createQrCode(text, 400));
        File picture = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker button must be tapped first so the scanner has started the pick activity
        // whose intent is then answered. The answer holds the file in the same RESULT_DATA list
        // shape the picker returns.
        tap(scanner, R.id.btPickerPicture);
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        ArrayList<MediaData> result = new ArrayList<>();
        result.add(new MediaData(picture.getPath()));
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("RESULT_DATA", result));
    }

    /** The code as a picture of the screen shows it: with white around it (the helper draws no quiet zone). */
    private static Bitmap onScreen(Bitmap code) {
        // Pads the code with white on every side; for a 400-pixel code the margin is 50 and the
        // new side is 500. The code's pixels start at offset 50*500+50 = 25050 with a row stride
        // of 500.
        int size = code.getWidth(), margin = size / 8, side = size + 2 * margin;
        int[] pixels = new int[side * side];
        java.util.Arrays.fill(pixels, android.graphics.Color.WHITE);
        code.getPixels(pixels, margin * side + margin, side, 0, 0, size, size);
        Bitmap shot = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        shot.setPixels(pixels, 0, side, 0, 0, side, side);
        return shot;
    }

    /** What another phone reads from a QR code (ZXing, as a pure code). */
    private static String read(Bitmap code) throws Exception {
        // Uses the PURE_BARCODE hint, which makes ZXing read the bitmap as one unrotated code with
        // nothing else in it. That fits the bare image the team screen shows.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        return new com.google.zxing.qrcode.QRCodeReader().decode(image,
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static void confirmDialog() {
        // Waits for a showing dialog because the dialog often appears only after a server reply.
        // It taps OK and then drains the looper so the dismissal's effects have run.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btDialogOK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog that reads this text. */
    private static void dialogShows(String text) {
        // Compares against all the dialog's texts joined together, so it matches whichever view
        // shows the message.
        waitFor("a dialog with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            StringBuilder all = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), all);
            return all.toString().contains(text);
        });
    }

    private static void collect(View v, StringBuilder all) {
        // Walks the view tree depth first, putting '|' after each text so texts of neighbouring
        // views do not run together.
        if (v instanceof TextView) all.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), all);
        }
    }

    private static TeamPreviewActivity preview(JsonObject user, String activityId) {
        // Logs the user in before the preview opens, so the screen loads the team as that user; it
        // returns once the team name is filled in.
        login(user);
        TeamPreviewActivity preview = start(TeamPreviewActivity.class, new Intent().putExtra("ACTIVITY_ID", activityId));
        waitFor("team", () -> text(preview, R.id.tvTeamName).length() > 0);
        return preview;
    }

    @Test
    public void leaderCreatesTeamFromEventPageAndShowsItsQrCode() throws Exception { // J37, J87
        // The event takes up to 6 in a team, so the auto count of 9 typed later must be clamped to
        // 6.
        String activityId = event(6);
        JsonObject leader = user();
        login(leader);
        XWEventDetailActivity detail = start(XWEventDetailActivity.class, new Intent().putExtra("ACTIVITY_ID", activityId));
        waitFor("event", () -> text(detail, R.id.tvQuota).length() > 0);
        tap(detail, R.id.btImmediatelyEnter);
        tap(popupView(R.id.btSubmitEnterTeam));
        TeamEnterSettingActivity setting = next(detail, TeamEnterSettingActivity.class);

        tap(setting, R.id.rlAutoEnter);
        EditText count = popupView(R.id.etMaxCrew);
        count.setText("9");
        tap(popupView(R.id.tvRightMenu));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast and the row both carry 6, showing the screen clamped the typed 9 to the
        // event's limit before saving.
        assertEquals(setting.getString(R.string.team_setting_max_crew_hint, 6), toast(setting));
        assertEquals(setting.getString(R.string.team_setting_max_crew, 6), text(setting, R.id.tvAutoMaxCrew));
        tap(setting, R.id.btTeamSettingSubmit);
        CreateTeamActivity created = next(setting, CreateTeamActivity.class);

        JsonObject group = data(groupOf(leader, activityId));
        // The server agrees with the screen on 6, and role 0 is the leader's.
        assertEquals(6, group.get("crewMaxNum").getAsInt());
        assertEquals(0, group.get("myRole").getAsInt());
        Bitmap shown = ((BitmapDrawable) ((ImageView) created.findViewById(R.id.ivTeamQrCode)).getDrawable()).getBitmap();
        String qr = read(shown);
        // Only the prefix is checked, because the code's text may carry more after the activity
        // id.
        assertTrue(qr, qr.startsWith(ApiUrls.baseUrl() + "/share/group?type=1&groupId=" + group.get("id").getAsString() + "&activityId=" + activityId));

        tap(created, R.id.tvViewTeam);
        TeamPreviewActivity preview = next(created, TeamPreviewActivity.class);
        waitFor("team", () -> text(preview, R.id.tvTeamName).length() > 0);
        // The leader sees the leader's manage label on the team screen.
        assertEquals(preview.getString(R.string.team_preview_leader_manager), text(preview, R.id.btTeamManager));
    }

    @Test
    public void friendScansTeamQrCodeAndJoinsTheTeam() throws Exception { // J86, J38
        String activityId = event(6);
        JsonObject leader = user(), friend = user();
        // The team is made by the leader's token alone, so the friend's device only meets it
        // through the scanned code.
        JsonObject qr = team(leader, activityId, 0);
        String groupId = qr.get("groupId").getAsString();
        login(friend);
        // Camera permission is granted first so the scanner screen opens without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        XWEventDetailActivity detail = start(XWEventDetailActivity.class, new Intent().putExtra("ACTIVITY_ID", activityId));
        waitFor("event", () -> text(detail, R.id.tvQuota).length() > 0);
        tap(detail, R.id.btImmediatelyEnter);
        tap(popupView(R.id.tvScanTeamQrCode));
        QRScanActivity scanner = next(detail, QRScanActivity.class);
        scan(scanner, ApiUrls.shareGroupUrl(groupId, activityId));
        TeamPreviewActivity preview = next(scanner, TeamPreviewActivity.class);
        waitFor("team", () -> text(preview, R.id.tvTeamName).length() > 0);
        // A non-member sees the enter bar and no manage button.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rlBottomBarEnter).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.btTeamManager).getVisibility());

        tap(preview, R.id.btEnterTeam);
        next(preview, EnterSuccessActivity.class);
        // After joining, the team holds leader and friend, and the friend's role is 1, a plain
        // member.
        assertEquals(2, crewCount(groupId, friend));
        assertEquals(1, data(groupOf(friend, activityId)).get("myRole").getAsInt());
    }

    @Test
    public void scanningOpensEventsAndRefusesStaleOrForeignCodes() throws Exception { // J86 branches
        String activityId = event(6);
        login(user());
        QRScanActivity scanner = start(QRScanActivity.class, new Intent());
        // A current event code only opens the event's detail screen with its id.
        scan(scanner, ApiUrls.shareActivityUrl(activityId));
        waitFor("event page", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(XWEventDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activityId, opened.getStringExtra("ACTIVITY_ID"));

        // A time seven hours in the past is old enough for the scanner to refuse the code as timed
        // out.
        scan(scanner, ApiUrls.baseUrl() + "/share/activity?type=0&activityId=" + activityId + "&time=" + (System.currentTimeMillis() - 7 * 3600 * 1000L));
        dialogShows(scanner.getString(R.string.qr_scan_time_out));
        confirmDialog();

        // A code that is not one of the app's links makes the scanner show its text in a dialog
        // instead of opening a screen, as the empty queue of started screens checks at the end.
        scan(scanner, "https://example.com/hello");
        dialogShows("https://example.com/hello");
        confirmDialog();
        assertTrue(shadowOf(scanner).peekNextStartedActivity() == null);
    }

    @Test
    public void memberQuitsAndLeaderSubmitsTheTeam() throws Exception { // J39
        String activityId = event(6);
        JsonObject leader = user(), member = user(), other = user();
        String groupId = team(leader, activityId, 0).get("groupId").getAsString();
        // Builds the same QR data a scanned team code carries, so two users can join through the
        // server without the scanner.
        String qr = "{\"type\":1,\"activityId\":\"" + activityId + "\",\"groupId\":\"" + groupId + "\",\"time\":" + System.currentTimeMillis() + "}";
        data(call("POST", "/crew/activity", qr, token(member)));
        data(call("POST", "/crew/activity", qr, token(other)));

        TeamPreviewActivity asMember = preview(member, activityId);
        assertEquals(asMember.getString(R.string.team_preview_crew_manager), text(asMember, R.id.btTeamManager));
        tap(asMember, R.id.btTeamManager);
        confirmDialog();
        // The quit runs only after the confirm dialog. Success is seen first in the toast and then
        // in the manage button hiding, so the member no longer has the manage role.
        waitFor("quit", () -> toast(asMember).equals(asMember.getString(R.string.team_preview_quit_team_success)));
        waitFor("role 2", () -> asMember.findViewById(R.id.btTeamManager).getVisibility() == View.GONE);
        // Leader and `other` remain, so the count drops from 3 to 2.
        assertEquals(2, crewCount(groupId, leader));

        TeamPreviewActivity asLeader = preview(leader, activityId);
        tap(asLeader, R.id.btEnterNow);
        confirmDialog();
        // After the leader confirms, the team state becomes 1 and the event shows state 2 to the
        // leader, pending approval since the event needs it.
        waitFor("submitted", () -> text(asLeader, R.id.tvEnterStateHint).equals(asLeader.getString(R.string.team_preview_enter_waiting_hint)));
        assertEquals(1, data(groupOf(leader, activityId)).get("state").getAsInt());
        JsonObject toVerify = data(call("GET", "/activity/base?activityId=" + activityId, null, token(leader)));
        assertEquals(2, toVerify.get("myState").getAsInt());
    }

    @Test
    public void leaderSetsAutoCountWithinBoundsKicksAndCancels() throws Exception { // J39 rules
        // The event allows 5, the upper bound that a typed 8 is held to below.
        String activityId = event(5);
        JsonObject leader = user(), member = user();
        String groupId = team(leader, activityId, 0).get("groupId").getAsString();
        data(call("POST", "/crew/activity", "{\"type\":1,\"activityId\":\"" + activityId + "\",\"groupId\":\"" + groupId + "\"}", token(member)));
        TeamPreviewActivity preview = preview(leader, activityId);
        // Waits for at least three list items (header, leader, member) so the member's row exists
        // before it is long-pressed.
        waitFor("crew", () -> ((RecyclerView) preview.findViewById(R.id.rvTeamCrew)).getAdapter().getItemCount() >= 3);

        tap(preview, R.id.tvAutoMaxCrew); // auto-entry on at the default 3
        // Tapping the auto row turns auto-entry on at the default 3, which the server then reports
        // as `crewMaxNum`.
        waitFor("auto 3", () -> ((android.widget.CheckBox) preview.findViewById(R.id.cbAutoEnter)).isChecked());
        assertEquals(3, data(groupOf(leader, activityId)).get("crewMaxNum").getAsInt());
        tap(preview, R.id.tvSettingMaxCrew);
        ((EditText) popupView(R.id.etMaxCrew)).setText("2");
        tap(popupView(R.id.tvRightMenu));
        // 2 is below the allowed minimum, so a raise error shows and the saved count becomes 3.
        waitFor("raised", () -> toast(preview).equals(preview.getString(R.string.team_preview_mincrew_error)));
        waitFor("saved", () -> data(groupOf(leader, activityId)).get("crewMaxNum").getAsInt() == 3);
        tap(preview, R.id.tvSettingMaxCrew);
        ((EditText) popupView(R.id.etMaxCrew)).setText("8");
        tap(popupView(R.id.tvRightMenu));
        // 8 is above the event's 5, so a lower error shows and the saved count becomes 5.
        waitFor("lowered", () -> toast(preview).equals(preview.getString(R.string.team_preview_maxcrew_error)));
        waitFor("saved", () -> data(groupOf(leader, activityId)).get("crewMaxNum").getAsInt() == 5);

        RecyclerView crew = preview.findViewById(R.id.rvTeamCrew);
        // Scrolls so position 2, the member's row, has a view holder to long-press.
        crew.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        crew.findViewHolderForAdapterPosition(2).itemView.performLongClick(); // header, leader, member
        tap(TeamFlow.popupText(preview.getString(R.string.team_preview_kick_crew)));
        waitFor("kicked", () -> crewCount(groupId, leader) == 1);
        // Once kicked, only the leader is left, and the member's group lookup returns code 1
        // instead of a team.
        assertEquals(1, groupOf(member, activityId).get("code").getAsInt());

        tap(preview, R.id.btTeamManager);
        confirmDialog();
        waitFor("cancelled", () -> toast(preview).equals(preview.getString(R.string.team_preview_cancel_team_success)));
        // After the cancel is confirmed, the leader's group lookup also returns code 1.
        assertEquals(1, groupOf(leader, activityId).get("code").getAsInt());
    }

    @Test
    public void teamMembersAreListedAndAFullOrSubmittedTeamRefusesNewcomers() throws Exception { // J40, J38 refusals
        // A limit of 2 is filled by leader plus member, so the third user is refused with code 4.
        String activityId = event(2);
        JsonObject leader = user(), member = user(), late = user();
        String groupId = team(leader, activityId, 0).get("groupId").getAsString();
        String qr = "{\"type\":1,\"activityId\":\"" + activityId + "\",\"groupId\":\"" + groupId + "\",\"time\":" + System.currentTimeMillis() + "}";
        data(call("POST", "/crew/activity", qr, token(member)));
        assertEquals(4, call("POST", "/crew/activity", qr, token(late)).get("code").getAsInt());

        login(late);
        // A user outside the team can still open the member list, and it shows both members.
        PreviewGroupActivity members = start(PreviewGroupActivity.class, new Intent().putExtra("GROUP_ID", groupId).putExtra("TITLE", "队伍"));
        RecyclerView grid = members.findViewById(R.id.rvGroupList);
        waitFor("members", () -> grid.getAdapter().getItemCount() == 2);

        // Once the leader has submitted the team, scanning its code shows a refusal dialog and
        // opens no screen.
        TeamFlow.ok(call("POST", "/crew/commit/group", "{\"activityId\":\"" + activityId + "\",\"groupId\":\"" + groupId + "\"}", token(leader)));
        QRScanActivity scanner = start(QRScanActivity.class, new Intent());
        scan(scanner, ApiUrls.shareGroupUrl(groupId, activityId));
        dialogShows("队伍已提交报名");
        assertTrue(shadowOf(scanner).peekNextStartedActivity() == null);
    }
}
