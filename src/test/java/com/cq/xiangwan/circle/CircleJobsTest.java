package com.cq.xiangwan.circle;

import static com.cq.xiangwan.circle.CircleFlow.account;
import static com.cq.xiangwan.circle.CircleFlow.call;
import static com.cq.xiangwan.circle.CircleFlow.circle;
import static com.cq.xiangwan.circle.CircleFlow.circleRoot;
import static com.cq.xiangwan.circle.CircleFlow.confirmDialog;
import static com.cq.xiangwan.circle.CircleFlow.data;
import static com.cq.xiangwan.circle.CircleFlow.dialog;
import static com.cq.xiangwan.circle.CircleFlow.idle;
import static com.cq.xiangwan.circle.CircleFlow.join;
import static com.cq.xiangwan.circle.CircleFlow.login;
import static com.cq.xiangwan.circle.CircleFlow.next;
import static com.cq.xiangwan.circle.CircleFlow.start;
import static com.cq.xiangwan.circle.CircleFlow.tapRow;
import static com.cq.xiangwan.circle.CircleFlow.unique;
import static com.cq.xiangwan.circle.CircleFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleCrewListActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.circle.CircleManageActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.adapter.FindCircleAdapter;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The circle jobs J24, J30, J47–J57, each run through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    @Before
    public void setUp() throws Exception {
        CircleFlow.reset();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (CircleActivityBean bean : ((FindCircleAdapter) list.getAdapter()).getData()) names.add(bean.getName());
        return names;
    }

    @Test
    public void discoverCirclesFilterByTypeAndOpenOne() throws Exception { // J24
        String[] owner = account("圈主");
        String sport = unique("篮球圈"), music = unique("唱歌圈");
        circle(owner[1], sport, "运动", 0);
        String musicId = circle(owner[1], music, "音乐", 0);

        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.rlTabFind).performClick();
        idle();
        ((TabLayout) main.findViewById(R.id.tlTitleTabLayout)).getTabAt(2).view.performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.rvCircleList);
        waitFor("circles", () -> names(list).contains(music));
        assertTrue(names(list).contains(sport));

        main.findViewById(R.id.ivTitleFilter).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup types = popup.getContentView().findViewById(R.id.tflActivityType);
        for (int i = 0; i < types.getChildCount(); i++) {
            View tag = types.getChildAt(i);
            TextView text = (TextView) (tag instanceof TextView ? tag : ((ViewGroup) tag).getChildAt(0));
            if ("音乐".contentEquals(text.getText())) tag.performClick();
        }
        popup.getContentView().findViewById(R.id.btSubmit).performClick();
        waitFor("filtered list", () -> !names(list).contains(sport));
        assertTrue(names(list).contains(music));

        tapRow(list, names(list).indexOf(music), 0);
        Intent home = next(main);
        assertEquals(CircleHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(musicId, home.getStringExtra("KEY_ID"));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static CircleHomeActivity home(String circleId) {
        CircleHomeActivity home = start(CircleHomeActivity.class, new Intent().putExtra("KEY_ID", circleId));
        waitFor("the circle", () -> text(home, R.id.tvCircleTitle).length() > 0);
        return home;
    }

    @Test
    public void circleHomeShowsProfileNoticeMembersAndManageEntryForManagers() throws Exception { // J47
        String[] owner = account("圈主"), member = account("成员");
        String name = unique("徒步圈");
        String id = circle(owner[1], name, "户外", 0);
        join(member[1], id);
        data("POST", "/circle/notification", "{\"id\":\"" + id + "\",\"notification\":\"周六集合\"}", owner[1]);

        login(member[0]);
        CircleHomeActivity home = home(id);
        assertEquals(name, text(home, R.id.tvCircleTitle));
        assertEquals("周六集合", text(home, R.id.tvCircleNotificationContent));
        assertEquals("2", text(home, R.id.tvCircleMaleNum));
        assertEquals(View.GONE, home.findViewById(R.id.ivSettingWhite).getVisibility());
        RecyclerView crew = home.findViewById(R.id.rvCircleCrewList);
        waitFor("members", () -> crew.getAdapter().getItemCount() >= 2);
        tapRow(crew, 0, 0);
        assertEquals(CircleCrewListActivity.class.getName(), next(home).getComponent().getClassName());

        CircleFlow.reset();
        login(owner[0]);
        CircleHomeActivity own = home(id);
        assertEquals(View.VISIBLE, own.findViewById(R.id.ivSettingWhite).getVisibility());
        own.findViewById(R.id.ivSettingWhite).performClick();
        assertEquals(id, next(own, CircleManageActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    @Test
    public void joinFromHomeThenQuitThroughShareMenu() throws Exception { // J48
        String[] owner = account("圈主"), member = account("成员");
        String id = circle(owner[1], unique("羽毛球圈"), "运动", 0);
        login(member[0]);
        CircleHomeActivity home = home(id);
        assertEquals(home.getString(R.string.circle_home_add_circle), text(home, R.id.btAddCircle));
        home.findViewById(R.id.btAddCircle).performClick();
        waitFor("joined", () -> home.findViewById(R.id.btEnterMessage).getVisibility() == View.VISIBLE);
        assertEquals(3, circleRoot(member[1], id).get("circleRole").getAsInt());
        confirmDialog();

        home.findViewById(R.id.ivShareWhite).performClick();
        idle();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(share.getContentView().findViewById(R.id.rvOperation), 1, 0);
        waitFor("left", () -> home.findViewById(R.id.btEnterMessage).getVisibility() == View.GONE);
        assertEquals(-1, circleRoot(member[1], id).get("circleRole").getAsInt());
        assertEquals(1, circleRoot(member[1], id).get("crewCount").getAsInt());
    }

    @Test
    public void joinRequestWaitsForApprovalAndDisablesTheButton() throws Exception { // J48 (needVerify)
        String[] owner = account("圈主"), member = account("成员");
        String id = circle(owner[1], unique("桌游圈"), "桌游", 1);
        login(member[0]);
        CircleHomeActivity home = home(id);
        home.findViewById(R.id.btAddCircle).performClick();
        waitFor("applied", () -> !home.findViewById(R.id.btAddCircle).isEnabled());
        assertEquals(home.getString(R.string.circle_home_applying), text(home, R.id.btAddCircle));
        assertEquals(1, circleRoot(member[1], id).get("joinState").getAsInt());
        assertEquals(1, circleRoot(owner[1], id).get("toVerifyCrewNum").getAsInt());
    }

    @Test
    public void memberOpensTheCircleChatWhoseTitleCountsTheGroup() throws Exception { // J49
        String[] owner = account("圈主"), member = account("成员");
        String name = unique("骑行圈");
        String id = circle(owner[1], name, "户外", 0);
        join(member[1], id);
        login(member[0]);
        CircleHomeActivity home = home(id);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btEnterMessage).getVisibility());
        home.findViewById(R.id.btEnterMessage).performClick();
        MessageActivity chat = next(home, MessageActivity.class);
        assertEquals(id + "1", chat.getIntent().getStringExtra("ACTIVITY_ID"));
        waitFor("member count", () -> text(chat, R.id.tvTitleBarTitle).equals(name + "(2)"));
        chat.findViewById(R.id.tvTitleBarRight).performClick();
        assertEquals(id + "1", next(chat, CircleCrewListActivity.class).getIntent().getStringExtra("KEY_ID"));
    }
}
