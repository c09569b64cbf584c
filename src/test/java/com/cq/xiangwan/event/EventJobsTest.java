package com.cq.xiangwan.event;

import static com.cq.xiangwan.event.EventFlow.call;
import static com.cq.xiangwan.event.EventFlow.detail;
import static com.cq.xiangwan.event.EventFlow.login;
import static com.cq.xiangwan.event.EventFlow.next;
import static com.cq.xiangwan.event.EventFlow.publish;
import static com.cq.xiangwan.event.EventFlow.start;
import static com.cq.xiangwan.event.EventFlow.tapShown;
import static com.cq.xiangwan.event.EventFlow.user;
import static com.cq.xiangwan.event.EventFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.enter.EnterSuccessActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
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
}
