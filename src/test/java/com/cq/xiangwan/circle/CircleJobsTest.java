/*
 * End-to-end Robolectric tests of the circle screens. Each test seeds accounts, circles, events
 * and memberships through CircleFlow's direct backend calls, logs one account in, and drives the
 * real activities by tapping views, popup buttons, list rows and dialogs. It then checks both what
 * the screens show and what the backend reports through calls such as circleRoot and count. The
 * app starts only the first screen; each later one is started by next(...) from the intent the
 * previous screen fired. Results from child screens are delivered back by hand with receiveResult.
 * Static click throttles are reset by reflection wherever two taps follow each other too closely
 * to both register.
 */
package com.cq.xiangwan.circle;

import static com.cq.xiangwan.circle.CircleFlow.account;
import static com.cq.xiangwan.circle.CircleFlow.call;
import static com.cq.xiangwan.circle.CircleFlow.circle;
import static com.cq.xiangwan.circle.CircleFlow.circleRoot;
import static com.cq.xiangwan.circle.CircleFlow.confirmDialog;
import static com.cq.xiangwan.circle.CircleFlow.count;
import static com.cq.xiangwan.circle.CircleFlow.size;
import static com.cq.xiangwan.circle.CircleFlow.event;
import static com.cq.xiangwan.circle.CircleFlow.tapPopupButton;
import static com.cq.xiangwan.circle.CircleFlow.pickImage;
import static com.cq.xiangwan.circle.CircleFlow.tap;
import static com.cq.xiangwan.circle.CircleFlow.tapText;
import static com.cq.xiangwan.circle.CircleFlow.data;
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
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.activity.circle.CircleActManagerActivity;
import com.cq.xiangwan.activity.circle.CircleActListActivity;
import com.cq.xiangwan.activity.circle.CircleCreateActivity;
import com.cq.xiangwan.activity.circle.CircleBaseInfoActivity;
import com.cq.xiangwan.activity.circle.CircleCrewListActivity;
import com.cq.xiangwan.activity.circle.CircleCrewManageActivity;
import com.cq.xiangwan.activity.circle.CircleTypeRequireActivity;
import com.cq.xiangwan.fragment.circle.CircleCrewFragment;
import com.cq.xiangwan.fragment.circle.CircleCrewVerifyFragment;
import com.cq.xiangwan.activity.circle.CircleSelectTypeActivity;
import com.cq.xiangwan.activity.circle.CircleVerifyListActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.google.gson.JsonObject;
import com.cq.xiangwan.activity.circle.CircleIntroduceActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.circle.CircleManageActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.adapter.FindCircleAdapter;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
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

    /**
     * Every test begins from CircleFlow.reset, so logins and cached state from an earlier test
     * don't leak in. One test also calls it partway through to switch from the member to the
     * owner.
     */
    @Before
    public void setUp() throws Exception {
        CircleFlow.reset();
    }

    /**
     * Runs CircleFlow.closeAll after every test, even a failed one, before the next reset.
     */
    @After
    public void tearDown() {
        CircleFlow.closeAll();
    }

    /**
     * Reads the names from the FindCircleAdapter's data rather than from bound row views, so it
     * sees every loaded circle even if the RecyclerView has not laid out those rows. The cast
     * fails if the list carries any other adapter.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (CircleActivityBean bean : ((FindCircleAdapter) list.getAdapter()).getData()) names.add(bean.getName());
        return names;
    }

    /**
     * Two circles of different types are created so the type filter can be seen removing one while
     * keeping the other.
     */
    @Test
    public void discoverCirclesFilterByTypeKeepingASortAndOpenOne() throws Exception { // J24
        // Throughout these tests, index 0 of an account is what login takes and index 1 is what
        // the backend helpers take.
        String[] owner = account("圈主");
        String sport = unique("篮球圈"), music = unique("唱歌圈");
        circle(owner[1], sport, "篮球", 0);
        String musicId = circle(owner[1], music, "K歌", 0);

        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rlTabFind));
        idle();
        // Tab index 2 is the third title tab; tapping its view goes through the same click path a
        // user's touch would.
        tap(((TabLayout) main.findViewById(R.id.tlTitleTabLayout)).getTabAt(2).view);
        idle();
        RecyclerView list = main.findViewById(R.id.rvCircleList);
        // Both circles must be listed before filtering, so that the filter's effect shows up later
        // as the basketball circle disappearing.
        waitFor("circles", () -> names(list).contains(music));
        assertTrue(names(list).contains(sport));

        tap(main.findViewById(R.id.ivTitleFilter));
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup types = popup.getContentView().findViewById(R.id.tflActivityType);
        // Each type tag is either a TextView itself or a group whose first child is the label.
        // Only the tag labelled K歌 is tapped, so that type ends up selected.
        for (int i = 0; i < types.getChildCount(); i++) {
            View tag = types.getChildAt(i);
            TextView text = (TextView) (tag instanceof TextView ? tag : ((ViewGroup) tag).getChildAt(0));
            if ("K歌".contentEquals(text.getText())) tap(tag);
        }
        // The first child of the order group is the only sort option touched; the assertion after
        // the tap checks that it is selected.
        View sort = ((ViewGroup) popup.getContentView().findViewById(R.id.tflOrder)).getChildAt(0);
        tap(sort); // the one sort cannot be switched off
        assertTrue(sort.isSelected());
        tap(popup.getContentView().findViewById(R.id.btSubmit));
        // Success of the filter is judged by the basketball circle leaving the list, not by
        // waiting a fixed time.
        waitFor("filtered list", () -> !names(list).contains(sport));
        assertTrue(names(list).contains(music));

        // The row is found by name because the filtered list's order is not fixed. 0 is passed
        // where other tests pass a child view id, so this taps the row itself.
        tapRow(list, names(list).indexOf(music), 0);
        // The one-argument next returns the fired intent without starting the screen. That is
        // enough to check the target class and that KEY_ID carries the K歌 circle's id.
        Intent home = next(main);
        assertEquals(CircleHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(musicId, home.getStringExtra("KEY_ID"));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A non-empty title is taken as the sign that the circle's data has arrived and been bound.
     */
    private static CircleHomeActivity home(String circleId) {
        CircleHomeActivity home = start(CircleHomeActivity.class, new Intent().putExtra("KEY_ID", circleId));
        waitFor("the circle", () -> text(home, R.id.tvCircleTitle).length() > 0);
        return home;
    }

    /**
     * A member sees the circle's data but no settings icon, while the owner gets the icon and
     * reaches the manage screen with the same circle id.
     */
    @Test
    public void circleHomeShowsProfileNoticeMembersAndManageEntryForManagers() throws Exception { // J47
        String[] owner = account("圈主"), member = account("成员");
        String name = unique("徒步圈");
        String id = circle(owner[1], name, "徒步", 0);
        join(member[1], id);
        data("POST", "/circle/notification", "{\"id\":\"" + id + "\",\"notification\":\"周六集合\"}", owner[1]);

        login(member[0]);
        CircleHomeActivity home = home(id);
        assertEquals(name, text(home, R.id.tvCircleTitle));
        assertEquals("周六集合", text(home, R.id.tvCircleNotificationContent));
        // The count shows 2, for the owner plus the one member who joined.
        assertEquals("2", text(home, R.id.tvCircleMaleNum));
        assertEquals(View.GONE, home.findViewById(R.id.ivSettingWhite).getVisibility());
        RecyclerView crew = home.findViewById(R.id.rvCircleCrewList);
        // At least two crew rows must be bound before the first one can be tapped; tapping it
        // opens the full crew list.
        waitFor("members", () -> size(crew) >= 2);
        tapRow(crew, 0, 0);
        assertEquals(CircleCrewListActivity.class.getName(), next(home).getComponent().getClassName());

        // Resets the app state so the same circle can be opened again logged in as its owner
        // instead of the member.
        CircleFlow.reset();
        login(owner[0]);
        CircleHomeActivity own = home(id);
        assertEquals(View.VISIBLE, own.findViewById(R.id.ivSettingWhite).getVisibility());
        tap(own.findViewById(R.id.ivSettingWhite));
        assertEquals(id, next(own, CircleManageActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    /**
     * Joining turns the add button into the chat entry. Quitting through the second row of the
     * share popup turns it back and leaves only the owner in the crew.
     */
    @Test
    public void joinFromHomeThenQuitThroughShareMenu() throws Exception { // J48
        String[] owner = account("圈主"), member = account("成员");
        String id = circle(owner[1], unique("羽毛球圈"), "羽毛球", 0);
        login(member[0]);
        CircleHomeActivity home = home(id);
        assertEquals(home.getString(R.string.circle_home_add_circle), text(home, R.id.btAddCircle));
        tap(home.findViewById(R.id.btAddCircle));
        waitFor("joined", () -> home.findViewById(R.id.btEnterMessage).getVisibility() == View.VISIBLE);
        // After joining, circleRole is 3 for a plain member; after quitting it becomes -1 and
        // crewCount drops back to 1.
        assertEquals(3, circleRoot(member[1], id).get("circleRole").getAsInt());
        // Joining shows a dialog, which has to be confirmed before the share button can be
        // reached.
        confirmDialog();

        tap(home.findViewById(R.id.ivShareWhite));
        idle();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row index 1 of the share popup's operation list is the one that quits the circle.
        tapRow(share.getContentView().findViewById(R.id.rvOperation), 1, 0);
        waitFor("left", () -> home.findViewById(R.id.btEnterMessage).getVisibility() == View.GONE);
        assertEquals(-1, circleRoot(member[1], id).get("circleRole").getAsInt());
        assertEquals(1, circleRoot(member[1], id).get("crewCount").getAsInt());
    }

    /**
     * The circle is created with 1 as circle's last argument, and this test expects that to make
     * joins wait for the owner's approval.
     */
    @Test
    public void joinRequestWaitsForApprovalAndDisablesTheButton() throws Exception { // J48 (needVerify)
        String[] owner = account("圈主"), member = account("成员");
        String id = circle(owner[1], unique("桌游圈"), "桌游", 1);
        login(member[0]);
        CircleHomeActivity home = home(id);
        tap(home.findViewById(R.id.btAddCircle));
        // A pending request disables the button and shows the applying text. The member's
        // joinState becomes 1 and the owner's count of requests to verify becomes 1.
        waitFor("applied", () -> !home.findViewById(R.id.btAddCircle).isEnabled());
        assertEquals(home.getString(R.string.circle_home_applying), text(home, R.id.btAddCircle));
        assertEquals(1, circleRoot(member[1], id).get("joinState").getAsInt());
        assertEquals(1, circleRoot(owner[1], id).get("toVerifyCrewNum").getAsInt());
    }

    /**
     * A member's chat entry opens MessageActivity on a chat id made of the circle id with "1"
     * appended. Its title shows the circle name with the member count in brackets, and its more
     * button opens the crew list for that same chat id.
     */
    @Test
    public void memberOpensTheCircleChatWhoseTitleCountsTheGroup() throws Exception { // J49
        String[] owner = account("圈主"), member = account("成员");
        String name = unique("骑行圈");
        String id = circle(owner[1], name, "徒步", 0);
        join(member[1], id);
        login(member[0]);
        CircleHomeActivity home = home(id);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btEnterMessage).getVisibility());
        tap(home.findViewById(R.id.btEnterMessage));
        MessageActivity chat = next(home, MessageActivity.class);
        assertEquals(id + "1", chat.getIntent().getStringExtra("ACTIVITY_ID"));
        waitFor("member count", () -> text(chat, R.id.tvTitleBarTitle).equals(name + "(2)"));
        tap(chat.findViewById(R.id.tvTitleBarMoreText));
        assertEquals(id + "1", next(chat, CircleCrewListActivity.class).getIntent().getStringExtra("KEY_ID"));
    }

    /**
     * The announcement editor hides its save button while the text is too long and saves once the
     * text fits. Clearing goes through a confirm dialog and leaves no notification on the circle.
     */
    @Test
    public void managerEditsThenClearsTheAnnouncement() throws Exception { // J53
        String[] owner = account("圈主");
        String id = circle(owner[1], unique("露营圈"), "露营", 0);
        login(owner[0]);
        CircleManageActivity manage = start(CircleManageActivity.class, new Intent().putExtra("KEY_ID", id));
        waitFor("the circle", () -> text(manage, R.id.tvCircleTitle).length() > 0);
        tap(manage.findViewById(R.id.tvModifyNotification));
        Intent edit = next(manage);
        CircleIntroduceActivity editor = start(CircleIntroduceActivity.class, edit);
        // Builds a string of 201 identical characters by filling 201 null chars and replacing each
        // one.
        type(editor, R.id.etContent, new String(new char[201]).replace('\0', '长')); // over the 200 limit
        assertFalse(editor.findViewById(R.id.tvTitleBarMoreText).isShown());
        type(editor, R.id.etContent, "本周日早上八点集合");
        tap(editor.findViewById(R.id.tvTitleBarMoreText));
        assertTrue(editor.isFinishing());
        // The editor's result is handed to the manage screen by hand, since the test starts
        // screens itself rather than through the activity stack. Without this step the
        // announcement would never reach the manage screen's save path.
        shadowOf(manage).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Saving is confirmed on the backend, not on screen; str gives null once the field has
        // been cleared.
        waitFor("announcement saved", () -> "本周日早上八点集合".equals(CircleFlow.str(circleRoot(owner[1], id), "notification")));

        tap(manage.findViewById(R.id.btClearNotification));
        waitFor("the clear dialog", () -> CircleFlow.dialogShows(manage.getString(R.string.circle_manage_clear_notification_hint)));
        confirmDialog();
        waitFor("announcement cleared", () -> CircleFlow.str(circleRoot(owner[1], id), "notification") == null);
    }

    /**
     * Finds the tab fragment whose POSITION argument equals type and returns its list. Tests use
     * type 1 for open events, 3 for cancelled ones and 0 for drafts. It throws when no fragment
     * has that position, for example when the tab has not been created yet.
     */
    private static RecyclerView eventList(CircleActManagerActivity screen, int type) {
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && page.getArguments().getInt("POSITION") == type) return page.getView().findViewById(R.id.rvCircleAct);
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * A member's published event is cancelled and then removed from the circle, and the member's
     * draft is deleted, all from the manager's screen. Each step is confirmed by counting the
     * admin list of the matching type on the backend.
     */
    @Test
    public void managerCancelsRemovesFromCircleAndDeletesDraftEventsOfAMember() throws Exception { // J56
        String[] owner = account("圈主"), member = account("成员");
        String id = circle(owner[1], unique("篮球圈"), "篮球", 0);
        join(member[1], id);
        // The boolean picks a published event (true) or a draft (false), as the type lists checked
        // below show.
        event(member[1], id, "周末篮球赛", true);
        event(member[1], id, "草稿活动", false);
        login(owner[0]);
        CircleManageActivity manage = start(CircleManageActivity.class, new Intent().putExtra("KEY_ID", id));
        waitFor("the circle", () -> text(manage, R.id.tvCircleTitle).length() > 0);
        tap(manage.findViewById(R.id.rlCircleActivity));
        CircleActManagerActivity events = next(manage, CircleActManagerActivity.class);
        String admin = "/circle/activity/admin?circleId=" + id + "&type=";

        RecyclerView processing = eventList(events, 1);
        waitFor("open events", () -> size(processing) > 0);
        tapRow(processing, 0, R.id.llOperatePanel);
        tapPopupButton(R.string.me_act_menu_cancel_act);
        confirmDialog();
        // A cancelled event shows up in the type 3 admin list, so a count of 1 there confirms the
        // cancellation.
        waitFor("cancelled", () -> count(admin + 3, owner[1]) == 1);

        RecyclerView other = eventList(events, 3);
        waitFor("cancelled events", () -> size(other) > 0);
        tapRow(other, 0, R.id.llOperatePanel);
        tapPopupButton(R.string.me_act_menu_delete);
        confirmDialog();
        waitFor("removed from the circle", () -> count(admin + 3, owner[1]) == 0);

        RecyclerView drafts = eventList(events, 0);
        waitFor("drafts", () -> size(drafts) > 0);
        tapRow(drafts, 0, R.id.llOperatePanel);
        tapPopupButton(R.string.me_act_menu_delete);
        confirmDialog();
        waitFor("draft deleted", () -> count(admin + 0, owner[1]) == 0);
    }

    /**
     * The crew list shows all three people; searching for one name narrows it to one row.
     * Following that row adds them to the searcher's follow list on the backend.
     */
    @Test
    public void membersAreSearchedAndFollowed() throws Exception { // J50
        String[] owner = account("圈主"), red = account("小红"), ming = account("小明");
        String id = circle(owner[1], unique("桌游圈"), "桌游", 0);
        join(red[1], id);
        join(ming[1], id);
        login(ming[0]);
        CircleHomeActivity home = home(id);
        tap(home.findViewById(R.id.rlCircleCrewPanel));
        CircleCrewListActivity crew = next(home, CircleCrewListActivity.class);
        RecyclerView list = crew.findViewById(R.id.rvCircleCrewList);
        waitFor("members", () -> size(list) == 3);

        ((TextView) crew.findViewById(R.id.etSearch)).setText("小红");
        // The search text is set on the field directly, and only the tap on the search button runs
        // the search.
        tap(crew.findViewById(R.id.tvSearch));
        waitFor("search", () -> size(list) == 1);
        tapRow(list, 0, R.id.btCircleCrewFollow);
        waitFor("followed", () -> count("/relation?type=1", ming[1]) == 1);
        assertEquals("小红", data("GET", "/relation?type=1", null, ming[1]).getAsJsonArray("list").get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Creating a circle takes a head icon, a cover, a category chosen on its own screen, a name
     * and an introduction. The test then checks on the backend that the new circle belongs to its
     * creator with role 0.
     */
    @Test
    public void createCircleWithPicturesCategoriesAndIntroduction() throws Exception { // J51
        String[] owner = account("圈主");
        login(owner[0]);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rlTabMe));
        idle();
        tap(((TabLayout) main.findViewById(R.id.tlTitleTab)).getTabAt(2).view);
        idle();
        tap(main.findViewById(R.id.tvCreateCircle));
        CircleCreateActivity create = next(main, CircleCreateActivity.class);

        // Clears the throttles so the second picture tap that follows is not swallowed as a repeat
        // click.
        resetThrottle();
        tap(create.findViewById(R.id.ivCircleHeadIcon));
        pickImage(create);
        resetThrottle();
        tap(create.findViewById(R.id.tvCircleCreateCover));
        pickImage(create);
        tap(create.findViewById(R.id.tvCircleCreateType));
        Intent pickTypes = next(create);
        // The intent is passed through a parcel so the category screen gets copies of its extras,
        // as it would on a device.
        CircleSelectTypeActivity types = start(CircleSelectTypeActivity.class, parceled(pickTypes));
        waitFor("categories", () -> ((RecyclerView) types.findViewById(R.id.recyclerViewShow)).getAdapter() != null);
        tapText(types.getWindow().getDecorView(), "骑行");
        tap(types.findViewById(R.id.tvTitleBarMoreText));
        shadowOf(create).receiveResult(pickTypes, shadowOf(types).getResultCode(), parceled(shadowOf(types).getResultIntent()));

        String name = unique("骑行俱乐部");
        type(create, R.id.cetUserName, name);
        type(create, R.id.cetCircleIntroduction, "太短");
        // Waits for the cover to show so both uploads are done. Only then does the disabled submit
        // button point to the short introduction, and not to a pending upload.
        waitFor("uploads", () -> create.findViewById(R.id.ivCircleCover).getVisibility() == View.VISIBLE);
        assertFalse(create.findViewById(R.id.btCircleCreateSubmit).isEnabled());
        type(create, R.id.cetCircleIntroduction, "每周末一起骑行，欢迎新手加入");
        waitFor("submit allowed", () -> create.findViewById(R.id.btCircleCreateSubmit).isEnabled());
        tap(create.findViewById(R.id.btCircleCreateSubmit));
        confirmDialog();

        com.google.gson.JsonArray mine = data("GET", "/circle/my/list", null, owner[1]).getAsJsonArray("list");
        assertEquals(1, mine.size());
        JsonObject circle = mine.get(0).getAsJsonObject();
        assertEquals(name, circle.get("name").getAsString());
        assertEquals(0, circle.get("circleRole").getAsInt());
        assertEquals("骑行", circle.getAsJsonArray("categories").get(0).getAsString());
        // A stored picture path containing /files/ shows that the uploaded image, not a local
        // path, was saved.
        assertTrue(circle.get("image").getAsString().contains("/files/"));
    }

    /**
     * Both circles are dismissed first, because quit and dismiss only show on rows of circles in
     * state 2. Quitting the joined one and dismissing the owned one each remove a row, which
     * leaves only the applications row.
     */
    @Test
    public void myCirclesListQuitsOneAndDismissesMyOwn() throws Exception { // J52
        String[] me = account("我"), other = account("别人");
        String mineName = unique("我的圈"), joinedName = unique("别人的圈");
        String mine = circle(me[1], mineName, "篮球", 0), joined = circle(other[1], joinedName, "篮球", 0);
        join(me[1], joined);
        // Quit and dismiss show on rows of circles that are gone (state 2): both owners dismissed theirs.
        data("POST", "/circle/dismiss", "{\"circleId\":\"" + joined + "\"}", other[1]);
        data("POST", "/circle/dismiss", "{\"circleId\":\"" + mine + "\"}", me[1]);
        login(me[0]);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rlTabMe));
        idle();
        tap(((TabLayout) main.findViewById(R.id.tlTitleTab)).getTabAt(2).view);
        idle();
        RecyclerView list = main.findViewById(R.id.rvCircleList);
        // Three rows: the applications row plus the two circles. Every row is then read as a
        // CircleActivityBean to take its name.
        waitFor("my circles", () -> size(list) == 3); // the applications row and two circles
        List<String> rows = new ArrayList<>();
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) rows.add(((CircleActivityBean) row).getName());

        tapRow(list, rows.indexOf(joinedName), R.id.btCircleDelete);
        waitFor("quit", () -> size(list) == 2);
        // The local names list mirrors the adapter after the quit, so the owned circle's index is
        // looked up in the shortened list.
        rows.remove(joinedName);
        tapRow(list, rows.indexOf(mineName), R.id.btCircleDelete);
        waitFor("dismissed", () -> size(list) == 1);

        // Once both circles are gone, row 0 is the applications row, and it opens the verify list.
        tapRow(list, 0, 0);
        next(main, CircleVerifyListActivity.class);
    }

    /**
     * The home screen's more button opens the full event list. The fourth row, index 3, is the
     * first event created, so the list puts newer events first. A second run checks how the list
     * loads pages.
     */
    @Test
    public void allEventsOfACircleOpenFromHomeAndLeadToDetails() throws Exception { // J57
        String[] owner = account("圈主");
        String id = circle(owner[1], unique("羽毛球圈"), "羽毛球", 0);
        String first = event(owner[1], id, "第一场", true);
        for (int i = 2; i <= 4; i++) event(owner[1], id, "第" + i + "场", true);
        CircleHomeActivity home = home(id);
        waitFor("more", () -> home.findViewById(R.id.btCircleHomeMoreAct).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.btCircleHomeMoreAct));
        CircleActListActivity all = next(home, CircleActListActivity.class);
        RecyclerView list = all.findViewById(R.id.rvCircleActList);
        // With exactly four events the list must show all four before the last row can be tapped.
        waitFor("events", () -> size(list) == 4);
        tapRow(list, 3, 0);
        Intent detail = next(all);
        assertEquals(XWEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("ACTIVITY_ID"));

        // 21 events fill pages 0 and 1 of 20; the list asks for no page after the last.
        for (int i = 5; i <= 21; i++) event(owner[1], id, "第" + i + "场", true);
        // The more button was tapped earlier in this test, so its throttle is cleared before it is
        // tapped again.
        resetThrottle();
        tap(home.findViewById(R.id.btCircleHomeMoreAct));
        RecyclerView pages = next(home, CircleActListActivity.class).findViewById(R.id.rvCircleActList);
        // Measuring and laying out the list 50000 pixels tall binds every row down to the footer,
        // just as scrolling to the end would.
        Runnable toTheEnd = () -> { // the user scrolls to the footer, which asks for the next page
            pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1000, 50000);
        };
        // With 21 events the first page holds 20, and reaching the footer loads the 21st as page
        // 1.
        waitFor("the first page", () -> size(pages) == 20);
        waitFor("the second page", () -> {
            toTheEnd.run();
            return size(pages) == 21;
        });
        // Keeps reaching the end for another 500 ms. If the list asked for a page after the last
        // one, the tag would move past 1.
        long settled = System.currentTimeMillis() + 500;
        waitFor("the list to settle", () -> {
            toTheEnd.run();
            return System.currentTimeMillis() > settled;
        });
        assertEquals(1, pages.getTag(R.id.rvCircleActList)); // the page last asked for
    }

    /**
     * Sets the text on the CommonEditText's inner input, then idles the main looper so its
     * watchers have run before the caller checks the buttons.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((CommonEditText) screen.findViewById(id)).getInputTextView().setText(text);
        idle();
    }

    /** Extras cross between screens as copies on a device (Robolectric hands on the same lists). */
    private static Intent parceled(Intent intent) {
        // Writes the intent into a parcel and reads it back from the start, so the copy shares no
        // list objects with the original. The parcel is recycled once the copy is made.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Time passes between taps: the throttles and the binder's one-click-per-frame debouncer let the next one through. */
    private static void resetThrottle() throws Exception {
        // Setting ThrottleUtils' last action time to 0 makes the next throttled action look long
        // overdue. Re-enabling ButterKnife's static debouncing flag lets the next bound click
        // through.
        java.lang.reflect.Field last = com.app.main.framework.util.ThrottleUtils.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * On a circle event, a player outside the circle first sees the apply-to-circle text. Tapping
     * it makes them a member with role 3, after which the button offers to enter the event.
     */
    @Test
    public void enrollingInACircleEventFirstJoinsTheCircle() throws Exception { // J30
        String[] owner = account("圈主"), player = account("玩家");
        String id = circle(owner[1], unique("篮球圈"), "篮球", 0);
        String activity = event(owner[1], id, "周末篮球赛", true);
        login(player[0]);
        XWEventDetailActivity detail = start(XWEventDetailActivity.class, new Intent().putExtra("ACTIVITY_ID", activity));
        waitFor("the event", () -> text(detail, R.id.btImmediatelyEnter).equals(detail.getString(R.string.xw_event_circle_apply_circle)));
        tap(detail.findViewById(R.id.btImmediatelyEnter));
        idle();
        waitFor("joined", () -> circleRoot(player[1], id).get("circleRole").getAsInt() == 3);
        waitFor("enter offered", () -> text(detail, R.id.btImmediatelyEnter).equals(detail.getString(R.string.xw_event_immediately_enter)));
    }

    /**
     * Requirements set on a circle refuse a join, and the app shows the server's message. The
     * player's role stays -1, and a direct join to the age-limited circle returns code 3.
     */
    @Test
    public void joinRefusedByTheCircleRequirementsShowsTheServerMessage() throws Exception { // J30/J48 rule
        String[] owner = account("圈主"), player = account("玩家"); // both male, born 1990
        String id = circle(owner[1], unique("女生圈"), "K歌", 0);
        // Gender 0 is the requirement this test expects to refuse its male player.
        data("POST", "/circle/root", "{\"id\":\"" + id + "\",\"gender\":0}", owner[1]);
        String adults = circle(owner[1], unique("青年圈"), "K歌", 0);
        data("POST", "/circle/root", "{\"id\":\"" + adults + "\",\"minAge\":18,\"maxAge\":30}", owner[1]);
        String activity = event(owner[1], id, "女生K歌", true);
        login(player[0]);
        XWEventDetailActivity detail = start(XWEventDetailActivity.class, new Intent().putExtra("ACTIVITY_ID", activity));
        waitFor("the event", () -> text(detail, R.id.btImmediatelyEnter).equals(detail.getString(R.string.xw_event_circle_apply_circle)));
        tap(detail.findViewById(R.id.btImmediatelyEnter));
        idle();
        waitFor("refusal", () -> CircleFlow.dialogShows("不符合圈子的性别要求"));
        assertEquals(-1, circleRoot(player[1], id).get("circleRole").getAsInt());
        assertEquals(3, call("POST", "/circle/user/join", "{\"circleId\":\"" + adults + "\"}", player[1]).get("code").getAsInt());
    }

    /**
     * The owner changes the join requirements on their own screen and the introduction on another,
     * and each is saved to the backend. Cancelling the reopened age dialog must leave the age
     * range already set at 18 to 30.
     */
    @Test
    public void ownerEditsJoinRequirementsAndIntroduction() throws Exception { // J54
        String[] owner = account("圈主");
        String id = circle(owner[1], unique("骑行圈"), "骑行", 0);
        data("POST", "/circle/root", "{\"id\":\"" + id + "\",\"minAge\":18,\"maxAge\":30}", owner[1]);
        login(owner[0]);
        CircleManageActivity manage = start(CircleManageActivity.class, new Intent().putExtra("KEY_ID", id));
        waitFor("the circle", () -> text(manage, R.id.tvCircleTitle).length() > 0);
        tap(manage.findViewById(R.id.llCircleDetail));
        // The info screen receives a parceled copy of the manage screen's intent, so it does not
        // share extras with it.
        CircleBaseInfoActivity info = start(CircleBaseInfoActivity.class, parceled(next(manage)));

        tap(info.findViewById(R.id.llRequire));
        Intent askRequire = next(info);
        CircleTypeRequireActivity require = start(CircleTypeRequireActivity.class, parceled(askRequire));
        tap(require.findViewById(R.id.llVerify));
        idle(); // the binder's debouncer takes one click per frame
        tap(require.findViewById(R.id.radioSexFemaleLimit));
        tap(require.findViewById(R.id.tvAge)); // reopen the age dialog, then cancel it: the range stays
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        idle();
        tap(require.findViewById(R.id.tvTitleBarMoreText));
        shadowOf(info).receiveResult(askRequire, shadowOf(require).getResultCode(), parceled(shadowOf(require).getResultIntent()));
        // Waits for needVerify to be present before reading it, because circleRoot may not have
        // the key before the save lands.
        waitFor("requirements saved", () -> circleRoot(owner[1], id).has("needVerify") && circleRoot(owner[1], id).get("needVerify").getAsInt() == 1);
        // Choosing the female limit is stored as gender 0, while minAge keeps its earlier 18.
        assertEquals(0, circleRoot(owner[1], id).get("gender").getAsInt());
        assertEquals(18, circleRoot(owner[1], id).get("minAge").getAsInt());

        // Clears the throttles, since the requirements row was tapped on this same screen a moment
        // earlier.
        resetThrottle();
        tap(info.findViewById(R.id.llIntroduce));
        Intent askIntro = next(info);
        CircleIntroduceActivity intro = start(CircleIntroduceActivity.class, parceled(askIntro));
        type(intro, R.id.etContent, "太短了");
        assertFalse(intro.findViewById(R.id.tvTitleBarMoreText).isShown()); // under 10 characters
        type(intro, R.id.etContent, "只招女生的骑行圈，每周六环湖骑行");
        tap(intro.findViewById(R.id.tvTitleBarMoreText));
        shadowOf(info).receiveResult(askIntro, shadowOf(intro).getResultCode(), parceled(shadowOf(intro).getResultIntent()));
        waitFor("introduction saved", () -> "只招女生的骑行圈，每周六环湖骑行".equals(CircleFlow.str(circleRoot(owner[1], id), "introduction")));
        // Saving the introduction must not reset the needVerify flag that the requirement edit set
        // earlier.
        assertEquals(1, circleRoot(owner[1], id).get("needVerify").getAsInt());
    }

    /**
     * Finds the crew tab by the class of its fragment, not by its position. It throws if that
     * fragment has not been created.
     */
    private static RecyclerView crewList(CircleCrewManageActivity screen, Class<?> tab) {
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(page)) return page.getView().findViewById(R.id.rvCircleCrew);
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * The applicant joins after needVerify is set, so they wait in the requests tab while the
     * member shows in the members tab. Promoting sets role 2, approving sets role 3, and kicking,
     * after a confirm dialog, sets role -1.
     */
    @Test
    public void ownerPromotesKicksMembersAndApprovesARequest() throws Exception { // J55
        String[] owner = account("圈主"), member = account("成员"), applicant = account("申请人");
        String id = circle(owner[1], unique("剧本杀圈"), "剧本杀", 0);
        join(member[1], id);
        data("POST", "/circle/root", "{\"id\":\"" + id + "\",\"needVerify\":1}", owner[1]);
        join(applicant[1], id);
        login(owner[0]);
        CircleManageActivity manage = start(CircleManageActivity.class, new Intent().putExtra("KEY_ID", id));
        waitFor("the circle", () -> text(manage, R.id.tvCircleTitle).length() > 0);
        tap(manage.findViewById(R.id.rlCircleCrew));
        CircleCrewManageActivity crew = next(manage, CircleCrewManageActivity.class);

        RecyclerView members = crewList(crew, CircleCrewFragment.class);
        // Two rows, the owner and the member; the pending applicant is not in this list.
        waitFor("members", () -> size(members) == 2);
        tapRow(members, 1, R.id.ivMore);
        tapPopupButton(R.string.circle_crew_manager_set_small_manager);
        waitFor("promoted", () -> circleRoot(member[1], id).get("circleRole").getAsInt() == 2);

        RecyclerView requests = crewList(crew, CircleCrewVerifyFragment.class);
        waitFor("requests", () -> size(requests) == 1);
        tapRow(requests, 0, R.id.ivMore);
        tapPopupButton(R.string.agree);
        waitFor("approved", () -> circleRoot(applicant[1], id).get("circleRole").getAsInt() == 3);

        // Row 1 is expected to still be the promoted member after the approval.
        tapRow(members, 1, R.id.ivMore);
        tapPopupButton(R.string.circle_crew_manager_kick_crew);
        confirmDialog();
        waitFor("kicked", () -> circleRoot(member[1], id).get("circleRole").getAsInt() == -1);
    }

    /**
     * Opening crew management as a plain member shows the no-manager dialog and closes the screen
     * once it is confirmed. Opening a dismissed circle's home shows the server's dismissal message
     * and closes that screen too.
     */
    @Test
    public void screensCloseForNonManagersAndDismissedCircles() throws Exception { // J55, J47 checks
        String[] owner = account("圈主"), member = account("成员");
        String id = circle(owner[1], unique("解散圈"), "桌游", 0);
        join(member[1], id);
        login(member[0]);
        CircleCrewManageActivity crew = start(CircleCrewManageActivity.class, new Intent().putExtra("KEY_ID", id));
        waitFor("no-manager dialog", () -> CircleFlow.dialogShows(crew.getString(R.string.circle_crew_manager_no_manager)));
        confirmDialog();
        assertTrue(crew.isFinishing());

        data("POST", "/circle/dismiss", "{\"circleId\":\"" + id + "\"}", owner[1]);
        CircleHomeActivity home = start(CircleHomeActivity.class, new Intent().putExtra("KEY_ID", id));
        waitFor("load error", () -> CircleFlow.dialogShows("圈子已解散"));
        confirmDialog();
        assertTrue(home.isFinishing());
    }
}
