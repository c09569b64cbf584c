package com.cq.xiangwan.event;

import static com.cq.xiangwan.event.EventFlow.call;
import static com.cq.xiangwan.event.EventFlow.detail;
import static com.cq.xiangwan.event.EventFlow.login;
import static com.cq.xiangwan.event.EventFlow.next;
import static com.cq.xiangwan.event.EventFlow.publish;
import static com.cq.xiangwan.event.EventFlow.start;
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
import com.cq.xiangwan.activity.enter.EnterSuccessActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xwevent.XWEventLocationActivity;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import org.robolectric.RuntimeEnvironment;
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
        assertTrue(((TextView) screen.findViewById(R.id.tvQuota)).getText().toString().contains("6"));
        assertTrue(screen.findViewById(R.id.btImmediatelyEnter).isEnabled());
    }

    /** Taps "enter" and confirms the single entry; returns the success screen. */
    private static EnterSuccessActivity enroll(XWEventDetailActivity screen) {
        screen.findViewById(R.id.btImmediatelyEnter).performClick();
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
        for (GroupInfoBean group : CacheManager.getInstance().getAllGroupInfo()) grouped |= id.equals(group.getActivityId());
        assertTrue(grouped);
        success.findViewById(R.id.btEnterTeam).performClick();
        Intent chat = shadowOf(success).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id, chat.getStringExtra("ACTIVITY_ID"));
        success.findViewById(R.id.btShareFriends).performClick();
        waitFor("the share window", () -> EventFlow.shown(R.id.rvShare) != null);
        ((androidx.recyclerview.widget.RecyclerView) EventFlow.shown(R.id.rvShare)).scrollToPosition(5); // "more" is the 6th
        tapText("更多");
        Intent share = shadowOf(success).getNextStartedActivity();
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(id));
    }

    @Test
    public void seeWhereTheEventIsAndNavigateWithAmap() throws Exception { // J32
        String id = publish(user("组织者", 1), "露营", 0, 6);
        login(user("营友", 0));
        XWEventDetailActivity detail = openDetail(id);
        detail.findViewById(R.id.llRuleLocation).performClick();
        XWEventLocationActivity map = next(detail, XWEventLocationActivity.class);
        assertEquals("露营", ((TextView) map.findViewById(R.id.tvXWEventTitle)).getText().toString());
        map.findViewById(R.id.ivOpenMapApp).performClick();
        tapText("高德地图");
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // not installed
        ShadowDialog.getLatestDialog().dismiss();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        map.findViewById(R.id.ivOpenMapApp).performClick();
        tapText("高德地图");
        Uri navi = shadowOf(map).getNextStartedActivity().getData();
        assertEquals("androidamap", navi.getScheme());
        assertEquals("29.56", navi.getQueryParameter("lat"));
    }

    @Test
    public void shareEventFromItsDetailAndOpenReport() throws Exception { // J33
        String id = publish(user("组织者", 1), "读书会", 0, 6);
        login(user("书友", 0));
        XWEventDetailActivity detail = openDetail(id);
        detail.findViewById(R.id.ivTitleBarRight).performClick();
        tapText("更多");
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(id));
        detail.findViewById(R.id.ivTitleBarRight).performClick();
        tapText("举报");
        waitFor("the report window", () -> EventFlow.shown(R.id.cetReport) != null);
    }
}
