/*
 * Robolectric tests of the messages tab, chats, system notices and notifications. Each test makes
 * accounts and an event over HTTP through MessageFlow and logs one user in through the login
 * screen. It then feeds messages in with RongIMClient.receiveMessage and checks what the screens
 * and NotificationManager show. column and rowsWith read only the rows a RecyclerView has
 * attached, so the waits are written on what is on screen. setUp resets backend, IM and static
 * state, and tearDown clears the EventBus default instance, because screens are never destroyed.
 */
package com.cq.xiangwan.message;

import static com.cq.xiangwan.message.MessageFlow.account;
import static com.cq.xiangwan.message.MessageFlow.event;
import static com.cq.xiangwan.message.MessageFlow.logIn;
import static com.cq.xiangwan.message.MessageFlow.next;
import static com.cq.xiangwan.message.MessageFlow.start;
import static com.cq.xiangwan.message.MessageFlow.tap;
import static com.cq.xiangwan.message.MessageFlow.userId;
import static com.cq.xiangwan.message.MessageFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.BitmapDrawable;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.message.MessagePictureActivity;
import com.cq.xiangwan.activity.message.MessageViewCrewActivity;
import com.cq.xiangwan.activity.message.SystemMessageActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xwevent.XWEventLocationActivity;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.emoji.EmojiAdapter;
import com.cq.xiangwan.entity.common.LocationBean;
import com.cq.xiangwan.user.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

/** The messaging jobs J25, J26, J58–J61, J95, J96, run through the screens against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Used as both the conversation target and the sender of system messages; notifications for
     * system messages are looked up under this tag.
     */
    private static final String ADMIN = "iamadminofwanttoplay";

    @Before
    public void setUp() throws Exception {
        MessageFlow.reset();
    }

    @After
    public void tearDown() throws Exception {
        // With EventBus.defaultInstance set to null, the next test's events do not reach
        // subscribers left by this test's screens.
        MessageFlow.dropScreens();
    }

    /** The texts of `id` in the rows the list shows. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, not adapter items, so off-screen rows are missed. Rows
        // without a TextView of that id are skipped, so the list size counts matching rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static MainActivity messagesTab() {
        // HOME_PAGE 2 is the extra these tests use to open MainActivity on the messages tab.
        return start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 2));
    }

    @Test
    public void messagesTabListsMyEventChatAndTheSystemNotices() throws Exception { // J25
        String host = account("发起人"), me = account("我");
        // The event has the host plus me as a member, so its group chat has two people.
        String eventId = event(host, "周六羽毛球", me);
        logIn(me);
        // A group message uses the event id as its target, which is how the chat is tied to the
        // event.
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("周六见"));
        // A system message's text is JSON. The list shows its content field, and the type and id
        // fields are also read by the app.
        RongIMClient.receiveMessage(Conversation.ConversationType.SYSTEM, ADMIN, ADMIN,
                TextMessage.obtain("{\"type\":3,\"id\":\"" + eventId + "\",\"content\":\"你的报名已通过\"}"));

        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rvMessageList);
        waitFor("two conversations", () -> column(list, R.id.tvMessageTitle).size() == 2);
        // The system row comes first and the event chat second.
        assertEquals(main.getString(R.string.system_message_title), column(list, R.id.tvMessageTitle).get(0));
        assertEquals("周六羽毛球", column(list, R.id.tvMessageTitle).get(1));
        assertEquals("你的报名已通过", column(list, R.id.tvMessageContent).get(0));
        assertEquals("周六见", column(list, R.id.tvMessageContent).get(1));
    }

    @Test
    public void groupAvatarCombinesThePicturesThatLoadWhenOneFails() throws Exception { // J25: the host's QQ picture is gone (404)
        // The host is created through the QQ bind endpoint with a picture URL under the backend's
        // /files path. nanoTime makes the mobile number and access token differ on each call.
        String host = MessageFlow.call("POST", "/user/qq/bind", "{\"mobile\":\"136" + System.nanoTime() % 100000000 + "\",\"accessToken\":\"qq"
                + System.nanoTime() + "\",\"nickname\":\"发起人\",\"image\":\"" + ApiUrls.baseUrl() + "/files/qq.png\"}", null)
                .getAsJsonObject("data").getAsJsonObject("user").get("token").getAsString();
        String me = account("我"); // a picture that loads
        String eventId = event(host, "周六羽毛球", me);
        logIn(me);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("周六见"));

        RecyclerView list = messagesTab().findViewById(R.id.rvMessageList);
        // The avatar must be a 300 × 300 bitmap even though one picture fails to load. The pattern
        // variable drawable binds the BitmapDrawable for the size checks.
        waitFor("the combined avatar", () -> rowsWith(list, R.id.ivUserHeadIcon).size() == 1 && ((ImageView) rowsWith(list, R.id.ivUserHeadIcon)
                .get(0).findViewById(R.id.ivUserHeadIcon)).getDrawable() instanceof BitmapDrawable drawable && drawable.getBitmap() != null
                && drawable.getBitmap().getWidth() == 300 && drawable.getBitmap().getHeight() == 300);
    }

    /** The Messages tab, then a tap on the chat titled `title`. */
    private static MessageActivity openChat(String title) {
        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rvMessageList);
        waitFor("the chat row", () -> column(list, R.id.tvMessageTitle).contains(title));
        // indexOf on the attached titles gives a child index. It matches getChildAt because both
        // walk the attached children in the same order.
        tap(list.getChildAt(column(list, R.id.tvMessageTitle).indexOf(title)));
        return next(main, MessageActivity.class);
    }

    @Test
    public void chatShowsTheGroupsMessagesAndSendsMine() throws Exception { // J58
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "周六羽毛球", me);
        logIn(me);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("周六见"));

        MessageActivity chat = openChat("周六羽毛球");
        RecyclerView messages = chat.findViewById(R.id.rvMessage);
        waitFor("the history", () -> column(messages, R.id.tvMessageContent).contains("周六见"));
        TextView title = chat.findViewById(R.id.tvTitleBarTitle);
        // The count of 2 is the host and me.
        waitFor("the member count", () -> title.getText().toString().equals("周六羽毛球(2)"));

        ((EditText) chat.findViewById(R.id.etMessageInput)).setText("好的，带球拍");
        tap(chat.findViewById(R.id.btMessageSend));
        waitFor("my message", () -> column(messages, R.id.tvMessageContent).contains("好的，带球拍"));
        // Sending clears the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.etMessageInput)).getText().toString());
    }

    @Test
    public void emojiPagesStillTypeAfterTheChatIsRebuilt() throws Exception { // J58: turning the phone rebuilds the screen
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "夜跑", me);
        logIn(me);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("七点出发"));
        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rvMessageList);
        waitFor("the chat row", () -> column(list, R.id.tvMessageTitle).contains("夜跑"));
        tap(list.getChildAt(column(list, R.id.tvMessageTitle).indexOf("夜跑")));
        // peekNextStartedActivity leaves the intent in place. getNextStartedActivity below takes
        // it and builds the chat through an ActivityController, which recreate needs.
        waitFor("the chat", () -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        emojiPage(controller.get()); // the emoji pages are open when the phone turns
        // recreate destroys and rebuilds the activity, so controller.get() afterwards returns the
        // new instance.
        controller.recreate();
        MessageActivity chat = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is opened again on the rebuilt chat. Tapping the first emoji must put exactly
        // the adapter's first item into the input.
        RecyclerView emojis = emojiPage(chat);
        tap(emojis.getChildAt(0));
        assertEquals(((EmojiAdapter) emojis.getAdapter()).getItem(0), ((EditText) chat.findViewById(R.id.etMessageInput)).getText().toString());
    }

    /** Opens the chat's emoji panel; returns the list of the page it shows. */
    private static RecyclerView emojiPage(MessageActivity chat) {
        tap(chat.findViewById(R.id.ivMessageEmoji));
        View pager = chat.findViewById(R.id.vpEmojiPager);
        // The condition requires the page's list to exist, be shown and have attached children, so
        // getChildAt(0) in the caller returns a row.
        waitFor("the emoji page", () -> pager.findViewById(R.id.rvEmojiList) != null && pager.findViewById(R.id.rvEmojiList).isShown()
                && ((RecyclerView) pager.findViewById(R.id.rvEmojiList)).getChildCount() > 0);
        return pager.findViewById(R.id.rvEmojiList);
    }

    @Test
    public void chatMenuShowsWhoIsInTheEventsChat() throws Exception { // J60
        String host = account("发起人"), me = account("我"), other = account("路人");
        String eventId = event(host, "周日徒步", me);
        // A second event with another owner means the member list must come from this event only.
        event(other, "别的活动");
        logIn(me);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("集合"));

        MessageActivity chat = openChat("周日徒步");
        TextView title = chat.findViewById(R.id.tvTitleBarTitle);
        waitFor("the event", () -> title.getText().toString().endsWith("(2)"));
        // The title's count may come from the unread count first; the menu opens once the event has loaded.
        waitFor("the crew list", () -> {
            // The tap is repeated on each try, because a tap before the event has loaded opens
            // nothing.
            tap(chat.findViewById(R.id.tvTitleBarMoreText));
            return shadowOf(chat).peekNextStartedActivity() != null;
        });
        MessageViewCrewActivity crew = next(chat, MessageViewCrewActivity.class);
        RecyclerView rows = crew.findViewById(R.id.rvMessageCrew);
        waitFor("the members", () -> column(rows, R.id.tvCrewName).size() == 2);
        // The host is listed first, then me.
        assertEquals(Arrays.asList("发起人", "我"), column(rows, R.id.tvCrewName));
    }

    @Test
    public void newChatAndSystemMessagesPostNotifications() throws Exception { // J95
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "夜跑", me);
        logIn(me);
        NotificationManager notifications = notifications();

        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("今晚八点"));
        RongIMClient.receiveMessage(Conversation.ConversationType.SYSTEM, ADMIN, ADMIN,
                TextMessage.obtain("{\"type\":1,\"id\":\"" + eventId + "\",\"content\":\"活动有变动\"}"));
        // One notification for the chat message and one for the system message.
        waitFor("two notifications", () -> shadowOf(notifications).getAllNotifications().size() == 2);
        // Notifications are looked up by tag and id: the event id for chat messages and ADMIN for
        // system messages, both with the id 2019091916.
        Notification chat = shadowOf(notifications).getNotification(eventId, 2019091916);
        // A chat notification's title is the event's title.
        assertEquals("夜跑", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("今晚八点", chat.extras.getString(Notification.EXTRA_TEXT));
        Notification system = shadowOf(notifications).getNotification(ADMIN, 2019091916);
        assertEquals("活动有变动", system.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void mutingAChatStopsItsNotifications() throws Exception { // J26
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "读书会", me);
        logIn(me);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("第一章"));
        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rvMessageList);
        // One mute button means the single chat row is shown.
        waitFor("the chat row", () -> column(list, R.id.ivBlockMessage).size() == 1);
        // Notifications from the first message are cleared, so the empty check below concerns only
        // the message sent after muting.
        cancelNotifications();

        tap(list.getChildAt(0).findViewById(R.id.ivBlockMessage));
        // After muting, the button shows the unblock text.
        waitFor("muted", () -> column(list, R.id.ivBlockMessage).get(0).equals(main.getString(R.string.unblock)));
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("第二章"));
        // Seeing the new message in the list means it has been handled before notifications are
        // checked.
        waitFor("the new message listed", () -> column(list, R.id.tvMessageContent).contains("第二章"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void deletingTheChatOfACancelledEventForgetsItsGroup() throws Exception { // J26
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "露营", me);
        // The event is cancelled before login, so the cached group is already dismissed when the
        // chat row is built.
        assertEquals(0, MessageFlow.call("POST", "/activity/cancel", "{\"activityId\":\"" + eventId + "\"}", host).get("code").getAsInt());
        logIn(me);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("下雨取消"));
        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rvMessageList);
        waitFor("the chat row", () -> column(list, R.id.tvGroupEnd).size() == 1);
        // A dismissed group's row shows the dismiss text.
        assertEquals(main.getString(R.string.message_dismiss), column(list, R.id.tvGroupEnd).get(0));

        tap(list.getChildAt(0).findViewById(R.id.ivDeleteMessage));
        // A null group in CacheManager means the group is forgotten.
        waitFor("the group forgotten", () -> CacheManager.getInstance().getGroupInfo(eventId) == null);
        shadowOf(Looper.getMainLooper()).idle();
        // The deleted chat's row must be gone from the list after idling.
        assertTrue(column(list, R.id.tvMessageTitle).isEmpty());
    }

    @Test
    public void tappingChatPicturesAndLocationsOpensTheirViewers() throws Exception { // J59
        String host = account("发起人"), me = account("我"), hostId = userId(host);
        String eventId = event(host, "摄影走", me);
        logIn(me);
        for (String name : new String[]{"a", "b"}) {
            // Each picture has local file URIs and a remote URI under /files on 127.0.0.1.
            ImageMessage picture = ImageMessage.obtain(Uri.parse("file:///s/" + name), Uri.parse("file:///l/" + name), true);
            picture.setRemoteUri(Uri.parse("http://127.0.0.1/files/" + name + ".jpg"));
            RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, hostId, picture);
        }
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, hostId, TextMessage.obtain("看图"));
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, hostId,
                LocationMessage.obtain(29.56, 106.55, "解放碑", Uri.parse("file:///map.png")));

        MessageActivity chat = openChat("摄影走");
        RecyclerView messages = chat.findViewById(R.id.rvMessage);
        // The location message is received last among these messages.
        waitFor("the location", () -> rowsWith(messages, R.id.llLocation).size() == 1);
        tapUntilOpens(chat, () -> rowsWith(messages, R.id.llLocation).get(0).findViewById(R.id.llLocation));
        Intent location = shadowOf(chat).getNextStartedActivity();
        assertEquals(XWEventLocationActivity.class.getName(), location.getComponent().getClassName());
        LocationBean place = location.getParcelableExtra("LOCATION");
        // The viewer gets the message's latitude 29.56 in its LOCATION extra.
        assertEquals(29.56, place.getLatitude(), 1e-9);

        // The pictures were received first, so the list is scrolled to the top to attach their
        // rows.
        messages.scrollToPosition(0);
        waitFor("a picture", () -> !rowsWith(messages, R.id.ivMessageImage).isEmpty());
        tapUntilOpens(chat, () -> rowsWith(messages, R.id.ivMessageImage).get(0).findViewById(R.id.ivMessageImage));
        MessagePictureActivity pictures = next(chat, MessagePictureActivity.class);
        RecyclerView pager = pictures.findViewById(R.id.rvMessagePictureList);
        // The pager starts with the two pictures received before the chat opened.
        waitFor("the picture pager", () -> pager.getAdapter().getItemCount() == 2);
        ImageMessage newer = ImageMessage.obtain(Uri.parse("file:///s/c"), Uri.parse("file:///l/c"), true);
        newer.setRemoteUri(Uri.parse("http://127.0.0.1/files/c.jpg"));
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, hostId, newer); // arrives while viewing
        pager.scrollToPosition(1); // swiping to the last picture pages in the newer one
        // Paging to the end must add the third picture, which arrived while the viewer was open.
        waitFor("the newer picture", () -> pager.getAdapter().getItemCount() == 3);
    }

    @Test
    public void systemNoticeOpensTheEventItRefersTo() throws Exception { // J61
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "桌游夜", me);
        logIn(me);
        // This notice carries a title as well as content and id.
        RongIMClient.receiveMessage(Conversation.ConversationType.SYSTEM, ADMIN, ADMIN,
                TextMessage.obtain("{\"type\":3,\"id\":\"" + eventId + "\",\"title\":\"报名\",\"content\":\"你的报名已通过\"}"));
        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rvMessageList);
        waitFor("the system row", () -> column(list, R.id.tvMessageTitle).size() == 1);
        // The single row is the system conversation.
        tap(list.getChildAt(0));
        SystemMessageActivity notices = next(main, SystemMessageActivity.class);

        RecyclerView rows = notices.findViewById(R.id.rvMessageSystem);
        // Only notice rows have the enter button.
        waitFor("the notice", () -> rowsWith(rows, R.id.btMessageEnter).size() == 1);
        View row = rowsWith(rows, R.id.btMessageEnter).get(0);
        assertEquals("报名", ((TextView) row.findViewById(R.id.tvMessageSystemTitle)).getText().toString());
        assertEquals("你的报名已通过", ((TextView) row.findViewById(R.id.tvMessageSystemContent)).getText().toString());
        tapUntilOpens(notices, () -> rowsWith(rows, R.id.btMessageEnter).get(0).findViewById(R.id.btMessageEnter));
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(XWEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the id from the notice's JSON as ACTIVITY_ID.
        assertEquals(eventId, detail.getStringExtra("ACTIVITY_ID"));
    }

    @Test
    public void messagesOfAGroupNotInMyListAreNotNotified() throws Exception { // J95: only cached groups notify
        String host = account("发起人"), me = account("我");
        String mine = event(host, "我的活动", me), notMine = event(host, "别人的活动");
        logIn(me);

        // The message for the other group is sent first, so a notification for it would already
        // exist when the second one shows.
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, notMine, userId(host), TextMessage.obtain("不相干"));
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, mine, userId(host), TextMessage.obtain("相干"));
        waitFor("the notification", () -> !shadowOf(notifications()).getAllNotifications().isEmpty());
        // Idling for another second gives any late notification time to appear before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        assertEquals("相干", shadowOf(notifications()).getNotification(mine, 2019091916).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void groupNoticesUpdateTheCachedGroupAndIAmKickedSilently() throws Exception { // J95: RC:GrpNtf
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "足球赛", me);
        logIn(me);
        String myId = userId(me);
        // After login, the cached group holds both members.
        assertEquals(2, CacheManager.getInstance().getGroupInfo(eventId).getCrewList().size());

        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), GroupNotificationMessage.obtain(
                "Dismiss", "{\"user\":{\"id\":\"" + userId(host) + "\"}}", "活动已解散"));
        // A Dismiss notice sets the cached group's state to 3.
        waitFor("the dismissed state", () -> CacheManager.getInstance().getGroupInfo(eventId).getActivityState() == 3);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), GroupNotificationMessage.obtain(
                "Kicked", "{\"user\":{\"id\":\"" + myId + "\"}}", "你被移出群聊"));
        // A Kicked notice naming my id removes me from the cached crew.
        waitFor("me out of the crew", () -> CacheManager.getInstance().getGroupInfo(eventId).getCrewList().size() == 1);
        // The host is the one crew member left.
        assertEquals(userId(host), CacheManager.getInstance().getGroupInfo(eventId).getCrewList().get(0).getId());
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size()); // the dismissal only
    }

    private static List<View> rowsWith(RecyclerView list, int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are checked, so rows scrolled out of view are not returned.
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Taps after a pause: the chat ignores taps within 500 ms (wall clock) of the previous tap or list refresh. */
    private static void tapUntilOpens(Activity screen, Supplier<View> view) {
        waitFor("a screen opened", () -> {
            try {
                // Thread.sleep moves the wall clock that the chat's 500 ms check reads, which
                // looper idling does not do.
                Thread.sleep(600);
            } catch (InterruptedException e) {
                // The checked exception cannot leave the lambda, so it fails the test instead.
                throw new AssertionError(e);
            }
            // The view is fetched again on each try, since the rows can be rebound between tries.
            tap(view.get());
            shadowOf(Looper.getMainLooper()).idle();
            // peek leaves the started intent for the caller to read.
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void cancelNotifications() {
        notifications().cancelAll();
    }

    @Test
    public void tappingAPushNotificationOpensTheChat() throws Exception { // J96
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "骑行", me);
        logIn(me);
        Context app = RuntimeEnvironment.getApplication();
        PushNotificationMessage push = PushNotificationMessage.obtain(RongPushClient.ConversationType.GROUP, eventId,
                userId(host), userId(me), "出发了", "骑行");

        // The broadcast is limited to the app's package, so the app's own push receiver gets it.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app.getPackageName()).putExtra("message", push));
        shadowOf(Looper.getMainLooper()).idle();
        // A push notification for a group is posted under the event id with the same id as chat
        // messages.
        Notification notice = shadowOf(notifications()).getNotification(eventId, 2019091916);
        assertEquals("骑行", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("出发了", notice.extras.getString(Notification.EXTRA_TEXT));

        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName()).putExtra("message", push));
        shadowOf(Looper.getMainLooper()).idle();
        // The clicked push starts the chat from the application context, so the intent is read
        // from the application's shadow.
        Intent open = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        MessageActivity chat = start(MessageActivity.class, open);
        TextView title = chat.findViewById(R.id.tvTitleBarTitle);
        // The chat opened from the push shows the event title with its two members.
        waitFor("the chat title", () -> title.getText().toString().equals("骑行(2)"));
    }
}
