/*
 * Robolectric tests that walk users through the event screens against the backend. Each test
 * creates users and activities through EventFlow's server calls, logs one user into the app, and
 * drives the screens with taps. It then checks the result both on screen and by reading the
 * activity back from the server. Changes that taps make on the server are polled inside waitFor
 * conditions rather than read once, and every test starts from EventFlow.reset().
 */
package com.cq.xiangwan.event;

import static com.cq.xiangwan.event.EventFlow.call;
import static com.cq.xiangwan.event.EventFlow.detail;
import static com.cq.xiangwan.event.EventFlow.login;
import static com.cq.xiangwan.event.EventFlow.next;
import static com.cq.xiangwan.event.EventFlow.publish;
import static com.cq.xiangwan.event.EventFlow.start;
import static com.cq.xiangwan.event.EventFlow.tap;
import static com.cq.xiangwan.event.EventFlow.tapShown;
import static com.cq.xiangwan.event.EventFlow.tapText;
import static org.robolectric.Shadows.shadowOf;
import static com.cq.xiangwan.event.EventFlow.user;
import static com.cq.xiangwan.event.EventFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.enter.EnterSuccessActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xwevent.XWEventLocationActivity;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.widget.audio.AudioPlayer;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.JsonObject;
import com.cq.xiangwan.entity.login.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event jobs J28–J36, run through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    @Before
    public void setUp() throws Exception {
        EventFlow.reset();
    }

    /**
     * Returns only after tvRuleTitle shows text, which marks that the activity has been loaded and
     * bound; assertions made earlier would read empty views.
     */
    private static XWEventDetailActivity openDetail(String id) {
        XWEventDetailActivity screen = start(XWEventDetailActivity.class, new Intent().putExtra("ACTIVITY_ID", id));
        waitFor("the event", () -> screen.findViewById(R.id.tvRuleTitle) != null
                && ((TextView) screen.findViewById(R.id.tvRuleTitle)).getText().length() > 0);
        return screen;
    }

    @Test
    public void viewEventShowsTitleCreatorAndQuota() throws Exception { // J28
        UserBean creator = user("组织者", 1);
        String id = publish(creator, "周末羽毛球", 0, 6);
        login(user("玩家", 0));
        XWEventDetailActivity screen = openDetail(id);
        assertEquals("周末羽毛球", ((TextView) screen.findViewById(R.id.tvRuleTitle)).getText().toString());
        assertEquals("组织者", ((TextView) screen.findViewById(R.id.tvRuleCreatorName)).getText().toString());
        // The quota text only has to contain the maxCrew of 6 passed to publish; its exact format
        // is not checked.
        assertTrue(((TextView) screen.findViewById(R.id.tvQuota)).getText().toString().contains("6"));
        assertTrue(screen.findViewById(R.id.btImmediatelyEnter).isEnabled());
    }

    /** Taps "enter" and confirms the single entry; returns the success screen. */
    private static EnterSuccessActivity enroll(XWEventDetailActivity screen) {
        tap(screen.findViewById(R.id.btImmediatelyEnter));
        // btSubmitEnter sits in a window opened by the enter tap, not on the detail screen, so it
        // is found through tapShown.
        tapShown(R.id.btSubmitEnter);
        return next(screen, EnterSuccessActivity.class);
    }

    @Test
    public void enrollOnMyOwnJoinsTheCrewAndShowsSuccess() throws Exception { // J29
        UserBean creator = user("组织者", 1);
        String id = publish(creator, "夜跑", 0, 6);
        UserBean me = user("跑者", 0);
        login(me);
        enroll(openDetail(id));
        JsonObject event = detail(id, me);
        // These values are read as the enrolled user. crewCount is 1 after a single join, so the
        // creator is not counted.
        assertTrue(event.get("isAttend").getAsBoolean());
        assertEquals(3, event.get("myState").getAsInt());
        assertEquals(1, event.get("crewCount").getAsInt());
    }

    @Test
    public void afterEnrollingOpenGroupChatAndShare() throws Exception { // J31
        UserBean creator = user("组织者", 1);
        String id = publish(creator, "登山", 0, 6);
        login(user("山友", 1));
        EnterSuccessActivity success = enroll(openDetail(id));
        boolean grouped = false;
        // OR-ing over every cached group checks that at least one group carries this activity's id
        // after enrolling.
        for (GroupInfoBean group : CacheManager.getInstance().getAllGroupInfo()) grouped |= id.equals(group.getActivityId());
        assertTrue(grouped);
        tap(success.findViewById(R.id.btEnterTeam));
        // getNextStartedActivity consumes the intent, so the later share check sees only the share
        // intent.
        Intent chat = shadowOf(success).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id, chat.getStringExtra("ACTIVITY_ID"));
        tap(success.findViewById(R.id.btShareFriends));
        waitFor("the share window", () -> EventFlow.shown(R.id.rvShare) != null);
        ((androidx.recyclerview.widget.RecyclerView) EventFlow.shown(R.id.rvShare)).scrollToPosition(5); // "more" is the 6th
        tapText("更多");
        Intent share = shadowOf(success).getNextStartedActivity();
        // The share goes out as a chooser whose wrapped intent, in EXTRA_INTENT, carries text
        // containing the id.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(id));
        ((com.amap.api.maps.TextureMapView) success.findViewById(R.id.tmvSmallMap)).getMap()
                .clickMap(new com.amap.api.maps.model.LatLng(29.56, 106.55));
        // The map is clicked at 29.56, 106.55, the location publish gives every activity, and the
        // location screen must follow.
        XWEventLocationActivity place = next(success, XWEventLocationActivity.class);
        assertEquals("登山", ((TextView) place.findViewById(R.id.tvXWEventTitle)).getText().toString());
    }

    @Test
    public void seeWhereTheEventIsAndNavigateWithAmap() throws Exception { // J32
        String id = publish(user("组织者", 1), "露营", 0, 6);
        login(user("营友", 0));
        XWEventDetailActivity detail = openDetail(id);
        tap(detail.findViewById(R.id.llRuleLocation));
        XWEventLocationActivity map = next(detail, XWEventLocationActivity.class);
        assertEquals("露营", ((TextView) map.findViewById(R.id.tvXWEventTitle)).getText().toString());
        tap(map.findViewById(R.id.ivOpenMapApp));
        tapText("高德地图");
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // not installed
        ShadowDialog.getLatestDialog().dismiss();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package under AMap's package name through the shadow package manager makes
        // the second attempt start navigation instead of showing the dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        tap(map.findViewById(R.id.ivOpenMapApp));
        tapText("高德地图");
        Uri navi = shadowOf(map).getNextStartedActivity().getData();
        assertEquals("androidamap", navi.getScheme());
        // lat must equal the latitude publish stored, 29.56.
        assertEquals("29.56", navi.getQueryParameter("lat"));
    }

    @Test
    public void shareEventFromItsDetailAndOpenReport() throws Exception { // J33
        String id = publish(user("组织者", 1), "读书会", 0, 6);
        login(user("书友", 0));
        XWEventDetailActivity detail = openDetail(id);
        // The title bar's right icon opens the menu with both share and report, so it is tapped
        // again before each choice.
        tap(detail.findViewById(R.id.ivTitleBarRight));
        tapText("更多");
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(id));
        tap(detail.findViewById(R.id.ivTitleBarRight));
        tapText("举报");
        waitFor("the report window", () -> EventFlow.shown(R.id.cetReport) != null);
    }

    @Test
    public void myActivitiesListCreatedAndEnrolledAndCancelsEnrollment() throws Exception { // J34
        UserBean me = user("我", 1);
        publish(me, "我发起的骑行", 0, 6);
        String other = publish(user("别人", 0), "别人的桌游", 0, 6);
        // Joining through the API with crewNum 0 puts the other user's event in my list without
        // using the screens.
        assertEquals(0, call("POST", "/crew/join", "{\"activityId\":\"" + other + "\",\"crewNum\":0}", me.getToken()).get("code").getAsInt());
        login(me);
        // HOME_PAGE 3 opens MainActivity on the tab that holds rvXWEventList.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 3));
        RecyclerView list = main.findViewById(R.id.rvXWEventList);
        // The result is unused: row fails the test if the created event never appears, which
        // checks that created events are listed.
        EventFlow.row(list, "我发起的骑行");
        tap(EventFlow.row(list, "别人的桌游").findViewById(R.id.llPublicState));
        tapText("取消报名");
        EventFlow.confirmDialog();
        // The cancellation reaches the server only after the dialog is confirmed, so myState is
        // polled until it reads 5.
        waitFor("the enrolment cancelled", () -> {
            try {
                return detail(other, me).get("myState").getAsInt() == 5;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, detail(other, me).get("crewCount").getAsInt());
    }

    @Test
    public void listenToTheVoiceIntroduction() throws Exception { // J35
        UserBean creator = user("组织者", 1);
        String id = publish(creator, "合唱", 0, 6);
        String url = ApiUrls.resolveFileUrl(EventFlow.voice(creator, id, 3));
        // ShadowMediaPlayer plays only data sources it has media info for. The resolved URL is
        // registered with a 3000 ms duration, matching the 3 seconds uploaded, and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        login(user("听众", 0));
        XWEventDetailActivity detail = openDetail(id);
        android.view.View voice = detail.findViewById(R.id.ivRuleVoice);
        assertTrue(voice.isShown());
        tap(voice);
        waitFor("playback", AudioPlayer::isPlaying);
        assertTrue(detail.findViewById(R.id.pbVoiceProgress).isShown());
        tap(voice); // a second tap pauses
        assertFalse(AudioPlayer.isPlaying());
        // AudioPlayer is used through static calls, so the player is released here rather than
        // left for the next test.
        AudioPlayer.releasePlayer();
    }

    /**
     * Checks the row's checkbox with setChecked instead of a tap, so tapText's pause and throttle
     * play no part; rows are found by the applicant's name.
     */
    private static void tick(RecyclerView list, String name) {
        ((android.widget.CheckBox) EventFlow.row(list, name).findViewById(R.id.cbSelect)).setChecked(true);
    }

    /**
     * Wraps detail so that waitFor conditions, which cannot throw checked exceptions, can call it.
     */
    private static int myState(String id, UserBean user) {
        try {
            return detail(id, user).get("myState").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void creatorApprovesRefusesAndRemovesCrew() throws Exception { // J36
        UserBean creator = user("组织者", 1);
        // Published with needVerify 1, so the two joins below show up in rvCrewAudited for the
        // creator to approve or refuse.
        String id = publish(creator, "审核制徒步", 1, 6);
        UserBean first = user("申请甲", 1), second = user("申请乙", 0);
        for (UserBean u : new UserBean[]{first, second}) {
            assertEquals(0, call("POST", "/crew/join", "{\"activityId\":\"" + id + "\",\"crewNum\":0}", u.getToken()).get("code").getAsInt());
        }
        login(creator);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 3));
        tap(EventFlow.row(main.findViewById(R.id.rvXWEventList), "审核制徒步").findViewById(R.id.llPublicState));
        tapText("成员管理");
        com.cq.xiangwan.activity.team.TeamManagerActivity manager = next(main, com.cq.xiangwan.activity.team.TeamManagerActivity.class);
        RecyclerView audit = manager.findViewById(R.id.rvCrewAudited);
        assertFalse(manager.findViewById(R.id.btAuditedSuccess).isEnabled());
        tick(audit, "申请甲");
        tap(manager.findViewById(R.id.btAuditedSuccess));
        waitFor("approved", () -> myState(id, first) == 3);
        tick(audit, "申请乙");
        tap(manager.findViewById(R.id.btAuditedFailed));
        waitFor("refused", () -> myState(id, second) == 4);
        ((androidx.viewpager.widget.ViewPager) manager.findViewById(R.id.vpCrewPage)).setCurrentItem(1);
        // Page 1 of vpCrewPage holds the added crew, where the approved first applicant must now
        // appear.
        RecyclerView added = manager.findViewById(R.id.rvAddedCrew);
        tick(added, "申请甲");
        tap(manager.findViewById(R.id.btDeleteAddedCrew));
        waitFor("removed", () -> myState(id, first) == 5);
        // After one approval and then the removal of that member, with the refused applicant never
        // counted, crewCount is back to 0.
        assertEquals(0, detail(id, creator).get("crewCount").getAsInt());
    }

    @Test
    public void enterButtonFollowsEventAndUserState() throws Exception { // J29 checks
        UserBean creator = user("组织者", 1);
        // With maxCrew 1 and one join by another user, this event is full before the later user
        // opens it.
        String full = publish(creator, "满员局", 0, 1);
        call("POST", "/crew/join", "{\"activityId\":\"" + full + "\"}", user("先到者", 1).getToken());
        String open = publish(creator, "空位局", 0, 3);
        login(user("后来者", 0));
        assertFalse(openDetail(full).findViewById(R.id.btImmediatelyEnter).isEnabled()); // full
        // A direct join on the full event must return code 5, which backs up the disabled button.
        assertEquals(5, call("POST", "/crew/join", "{\"activityId\":\"" + full + "\"}", CacheManager.getInstance().getCurrentUser().getToken()).get("code").getAsInt());
        EventFlow.reset();
        login(creator);
        XWEventDetailActivity own = openDetail(open);
        tap(own.findViewById(R.id.btImmediatelyEnter)); // the creator can't enter: a dialog, no request
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // An unchanged crewCount of 0 shows the creator's tap sent no join.
        assertEquals(0, detail(open, creator).get("crewCount").getAsInt());
    }

    @Test
    public void loggedOutEnterOpensLoginFirst() throws Exception { // J29 login gate
        String id = publish(user("组织者", 1), "游客看看", 0, 3);
        XWEventDetailActivity detail = openDetail(id);
        tap(detail.findViewById(R.id.btImmediatelyEnter));
        assertEquals(com.cq.xiangwan.activity.login.LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The login gate leaves a task in the static AppUtils.pendingTask; clearing it keeps that
        // task from leaking into later tests.
        assertTrue(com.app.main.framework.util.AppUtils.pendingTask != null);
        com.app.main.framework.util.AppUtils.pendingTask = null;
    }

    @Test
    public void cancelledEventClosesItsDetailAndLeavesTheLists() throws Exception { // J28, J34 cancel my event
        UserBean creator = user("组织者", 1);
        String id = publish(creator, "要取消的局", 0, 3);
        login(creator);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 3));
        tap(EventFlow.row(main.findViewById(R.id.rvXWEventList), "要取消的局").findViewById(R.id.llPublicState));
        tapText("取消活动");
        EventFlow.confirmDialog();
        // The cancel completes only after the dialog is confirmed, so state is polled until it
        // reads 3.
        waitFor("cancelled", () -> {
            try {
                return detail(id, creator).get("state").getAsInt() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The public list, searched without a token for the URL-encoded title, must no longer find
        // the activity.
        assertEquals(0, call("GET", "/activity/list?pageNum=0&pageSize=50&keyword=" + Uri.encode("要取消的局"), null, null)
                .getAsJsonObject("data").get("totalCount").getAsInt());
        XWEventDetailActivity detail = start(XWEventDetailActivity.class, new Intent().putExtra("ACTIVITY_ID", id));
        // Opening the cancelled activity's detail brings up a dialog, and confirming it must
        // finish the screen with RESULT_OK.
        EventFlow.confirmDialog();
        assertTrue(detail.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
