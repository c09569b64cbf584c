package com.cq.xiangwan.message;

import static com.cq.xiangwan.message.MessageFlow.account;
import static com.cq.xiangwan.message.MessageFlow.event;
import static com.cq.xiangwan.message.MessageFlow.logIn;
import static com.cq.xiangwan.message.MessageFlow.next;
import static com.cq.xiangwan.message.MessageFlow.start;
import static com.cq.xiangwan.message.MessageFlow.userId;
import static com.cq.xiangwan.message.MessageFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.message.MessageViewCrewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** The messaging jobs J25, J26, J58–J61, J95, J96, run through the screens against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private static final String ADMIN = "iamadminofwanttoplay";

    @Before
    public void setUp() throws Exception {
        MessageFlow.reset();
    }

    /** The texts of `id` in the rows the list shows. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static MainActivity messagesTab() {
        return start(MainActivity.class, new Intent().putExtra("HOME_PAGE", 2));
    }

    @Test
    public void messagesTabListsMyEventChatAndTheSystemNotices() throws Exception { // J25
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "周六羽毛球", me);
        logIn(me);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("周六见"));
        RongIMClient.receiveMessage(Conversation.ConversationType.SYSTEM, ADMIN, ADMIN,
                TextMessage.obtain("{\"type\":3,\"id\":\"" + eventId + "\",\"content\":\"你的报名已通过\"}"));

        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rvMessageList);
        waitFor("two conversations", () -> column(list, R.id.tvMessageTitle).size() == 2);
        assertEquals(main.getString(R.string.system_message_title), column(list, R.id.tvMessageTitle).get(0));
        assertEquals("周六羽毛球", column(list, R.id.tvMessageTitle).get(1));
        assertEquals("你的报名已通过", column(list, R.id.tvMessageContent).get(0));
        assertEquals("周六见", column(list, R.id.tvMessageContent).get(1));
    }

    /** The Messages tab, then a tap on the chat titled `title`. */
    private static MessageActivity openChat(String title) {
        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.rvMessageList);
        waitFor("the chat row", () -> column(list, R.id.tvMessageTitle).contains(title));
        list.getChildAt(column(list, R.id.tvMessageTitle).indexOf(title)).performClick();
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
        waitFor("the member count", () -> title.getText().toString().equals("周六羽毛球(2)"));

        ((EditText) chat.findViewById(R.id.etMessageInput)).setText("好的，带球拍");
        chat.findViewById(R.id.btMessageSend).performClick();
        waitFor("my message", () -> column(messages, R.id.tvMessageContent).contains("好的，带球拍"));
        assertEquals("", ((EditText) chat.findViewById(R.id.etMessageInput)).getText().toString());
    }

    @Test
    public void chatMenuShowsWhoIsInTheEventsChat() throws Exception { // J60
        String host = account("发起人"), me = account("我"), other = account("路人");
        String eventId = event(host, "周日徒步", me);
        event(other, "别的活动");
        logIn(me);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("集合"));

        MessageActivity chat = openChat("周日徒步");
        TextView title = chat.findViewById(R.id.tvTitleBarTitle);
        waitFor("the event", () -> title.getText().toString().endsWith("(2)"));
        chat.findViewById(R.id.tvTitleBarRight).performClick();
        MessageViewCrewActivity crew = next(chat, MessageViewCrewActivity.class);
        RecyclerView rows = crew.findViewById(R.id.rvMessageCrew);
        waitFor("the members", () -> column(rows, R.id.tvCrewName).size() == 2);
        assertEquals(Arrays.asList("发起人", "我"), column(rows, R.id.tvCrewName));
    }

    @Test
    public void newChatAndSystemMessagesPostNotifications() throws Exception { // J95
        String host = account("发起人"), me = account("我");
        String eventId = event(host, "夜跑", me);
        logIn(me);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, eventId, userId(host), TextMessage.obtain("今晚八点"));
        RongIMClient.receiveMessage(Conversation.ConversationType.SYSTEM, ADMIN, ADMIN,
                TextMessage.obtain("{\"type\":1,\"id\":\"" + eventId + "\",\"content\":\"活动有变动\"}"));
        waitFor("two notifications", () -> shadowOf(notifications).getAllNotifications().size() == 2);
        Notification chat = shadowOf(notifications).getNotification(eventId, 2019091916);
        assertEquals("夜跑", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("今晚八点", chat.extras.getString(Notification.EXTRA_TEXT));
        Notification system = shadowOf(notifications).getNotification(ADMIN, 2019091916);
        assertEquals("活动有变动", system.extras.getString(Notification.EXTRA_TEXT));
    }
}
