/*
 * Shows the messages of the system conversation with the fixed admin target. Older pages come from
 * Rong history as the user scrolls up, and new ones are appended as they arrive on the event bus.
 * onCreate checks the cached user before the base setup runs, and initViews clears unread state
 * and notifications before loading the newest page with a cursor of 0. Scrolling near the top
 * loads the page before the sent time of the first visible item until a short page sets
 * noMoreData. Time-divider entries are inserted ahead of messages whenever ThrottleUtils reports a
 * gap. Tapping a system text message parses its JSON and opens a page chosen by its type.
 */
package com.cq.xiangwan.activity.message;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import cn.jiguang.analytics.android.api.CountEvent;

import com.app.main.framework.constants.Constants;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.cq.xiangwan.R;
import com.cq.xiangwan.emoji.SystemMessageAdapter;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.activity.circle.CircleCrewManageActivity;
import com.cq.xiangwan.activity.circle.CircleHomeActivity;
import com.cq.xiangwan.activity.circle.CircleVerifyStateActivity;
import com.cq.xiangwan.activity.team.TeamManagerActivity;
import com.cq.xiangwan.activity.team.TeamPreviewActivity;
import com.cq.xiangwan.activity.xwevent.XWEventDetailActivity;
import com.cq.xiangwan.activity.xweventsite.XWEventSiteBindActivity;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.message.CustomizeMessage;
import com.cq.xiangwan.entity.message.MessageBean;
import com.cq.xiangwan.entity.message.PushSystemMessage;
import com.cq.xiangwan.entity.message.SystemMessageBean;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageActivity extends BaseActivity {

    RecyclerView rvMessageSystem;

    private SystemMessageAdapter adapter;
    /**
     * Paging cursor. 0 requests the newest page and also makes the load scroll to the bottom. Any
     * other value is the sent time of the item the next page must precede.
     */
    private long lastSentTime = 0;
    /**
     * Target id used for the history query, unread clearing and the notification tag.
     */
    private String adminId = "iamadminofwanttoplay";
    /**
     * Once set it stays set for this screen, and the scroll listener stops requesting pages.
     */
    private boolean noMoreData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected int getPageName() {
        return R.string.activity_name_system_message;
    }

    @Override
    protected void initViews() {

        setTitleFromRes(R.string.system_message_title);

        rvMessageSystem.setLayoutManager(layoutManager);
        adapter = new SystemMessageAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(rvMessageSystem);
        // Spacer header and footer. The single header is why scrollToBottom adds
        // getHeaderLayoutCount to the index.
        adapter.addHeaderView(EmptyStateViews.createPlaceholderView(this, AppUtils.getDimensionPixelSize(R.dimen.qb_px_12)));
        adapter.addFooterView(EmptyStateViews.createPlaceholderView(this, AppUtils.getDimensionPixelSize(R.dimen.qb_px_20)));
        adapter.setEmptyView(EmptyStateViews.createEmptyTextView(this, R.string.empty_message_list));

        // Unread state is cleared and the notification cancelled before anything loads.
        // REFRESH_UNREAD_MESSAGE_NUM then lets listeners update their counts.
        RongMessageHelper.clearUnreadStatus(true, Conversation.ConversationType.SYSTEM, adminId);
        // 清除通知栏
        NotificationManager notificationManager = (NotificationManager) getSystemService(
            Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted under the admin-id tag with this fixed id. The same pair
        // is cancelled again after each history load.
        notificationManager.cancel(adminId, 2019091916);
        EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");

        loadHistoryMessages(lastSentTime);

        // The message-list refresh is posted 500 ms later rather than at once.
        AppUtils.postToMainDelayed(() -> EventBusHelper.postMessage("REFRESH_MESSAGE_LIST"), 500);
    }

    @Override
    public void onBackPressed() {
        // Leaving also opens MainActivity on HOME_PAGE 2. It resets ThrottleUtils.lastMessageTime
        // so divider gap checks start fresh next time.
        super.onBackPressed();
        Bundle bundle = new Bundle();
        bundle.putInt("HOME_PAGE", 2);
        openActivityWithBundle(MainActivity.class, bundle);
        ThrottleUtils.lastMessageTime = 0;
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            if (ThrottleUtils.isRecentScroll(500)) return;

            onMessageClick(position);
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

            if (ThrottleUtils.isRecentScroll(500)) return;

            if (view.getId() == R.id.btMessageEnter) {
                onMessageClick(position);
            }
        });

        rvMessageSystem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event while the first visible position is 0 to 3. The same
                // index is looked up in the adapter's data, and a null item ends the check.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition <= 3) {
                    MessageBean messageBean = adapter.getItem(firstPosition);
                    if (messageBean == null)
                        return;
                    Message message = messageBean.getMessage();
                    // Comparing with the cursor keeps repeated scroll events with the same top
                    // item from resending one request. Example: the top item was sent at T. The
                    // first event sets the cursor to T and loads, and later events skip until an
                    // older item reaches the top.
                    if (message != null && !noMoreData && lastSentTime != message.getSentTime()) {
                        lastSentTime = message.getSentTime();
                        loadHistoryMessages(lastSentTime);
                    }
                }
            }
        });
    }

    /**
     * Only item type 13 is handled. Its content is cast to TextMessage and the text parsed with
     * Gson into a SystemMessageBean.
     */
    private void onMessageClick(int position) {
        MessageBean messageBean = adapter.getItem(position);
        if (messageBean != null && messageBean.getItemType() == 13) {
            Message message = messageBean.getMessage();
            if (message != null) {
                Bundle bundle = new Bundle();
                String content = ((TextMessage) message.getContent()).getContent();
                SystemMessageBean systemMessageBean = new Gson().fromJson(content, SystemMessageBean.class);
                // the system message type selects the page to open
                switch (systemMessageBean.getType()) {
                    // Types 1 to 4 pass the id as ACTIVITY_ID and types 5 to 7 as KEY_ID. Type 7
                    // also sets POSITION to 1. Any other type opens nothing.
                    case 1:
                        bundle.putString("ACTIVITY_ID", systemMessageBean.getId());
                        openActivityWithBundle(TeamManagerActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putString("ACTIVITY_ID", systemMessageBean.getId());
                        openActivityWithBundle(TeamPreviewActivity.class, bundle);
                        break;
                    case 3:
                        bundle.putString("ACTIVITY_ID", systemMessageBean.getId());
                        openActivityWithBundle(XWEventDetailActivity.class, bundle);
                        break;
                    case 4:
                        bundle.putString("ACTIVITY_ID", systemMessageBean.getId());
                        openActivityWithBundle(XWEventSiteBindActivity.class, bundle);
                        break;
                    case 5:
                        bundle.putString("KEY_ID", systemMessageBean.getId());
                        openActivityWithBundle(CircleHomeActivity.class, bundle);
                        break;
                    case 6:
                        bundle.putString("KEY_ID", systemMessageBean.getId());
                        openActivityWithBundle(CircleVerifyStateActivity.class, bundle);
                        break;
                    case 7:
                        bundle.putString("KEY_ID", systemMessageBean.getId());
                        bundle.putInt("POSITION", 1);
                        openActivityWithBundle(CircleCrewManageActivity.class, bundle);
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user check runs before super.onCreate and is skipped entirely when HttpManager is in
        // debug. An invalid user clears the login state and opens MainActivity, while this screen
        // still continues its own creation. A valid user is counted under the analytics event and
        // its login state applied again.
        UserBean userBean = CacheManager.getInstance().getCurrentUser();
        if (!HttpManager.getInstance().isDebug()) {
            if (!CacheManager.getInstance().isUserInfoValid(userBean)) {
                CacheManager.getInstance().handleLoginState((UserBean) null);
                openActivity(MainActivity.class);
            } else {
                AnalyticsHelper.reportEvent(new CountEvent("XW007-1"));
                CacheManager.getInstance().handleLoginState(userBean);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(PushSystemMessage newMessage) {
        if (adapter != null) {
            Message message = newMessage.getMessage();
            if (ThrottleUtils.isMessageGapExceeded(message.getSentTime())) {
                // The divider is an empty custom message stamped with the new message's sent time
                // so it renders just before it.
                Message timeMessage = Message.obtain(message.getTargetId(), Conversation.ConversationType.GROUP, CustomizeMessage.obtain(""));
                timeMessage.setObjectName("Rc:Custom");
                timeMessage.setSentTime(message.getSentTime());
                adapter.addData(new MessageBean(timeMessage));
            }
            adapter.addData(new MessageBean(message));
            scrollToBottom();
            RongMessageHelper.clearUnreadStatus(true, Conversation.ConversationType.SYSTEM, adminId);
        }
    }

    private void scrollToBottom() {
        // Example: with 10 data items and getHeaderLayoutCount() returning 1, this scrolls to position 10.
        rvMessageSystem.scrollToPosition(adapter.getData().size() - 1 + adapter.getHeaderLayoutCount());
    }

    /**
     * Asks Rong for up to Constants.DEFAULT_VALUE text messages of the system conversation in the
     * FRONT direction from lastSentTime. The parameter shadows the field, which is why onError
     * names the field through SystemMessageActivity.this.
     */
    public void loadHistoryMessages(long lastSentTime) {
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, adminId,
            Collections.singletonList("RC:TxtMsg"), lastSentTime, Constants.DEFAULT_VALUE,
            RongCommonDefine.GetMessageDirection.FRONT, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    Logger.logInfo("MessageActivity  onSuccess == " + new Gson().toJson(messages));
                    if (messages != null) {
                        // The page is sorted oldest first, then inserted at the head of the
                        // existing list with insertAt advancing. Example: sent times 300, 100, 200
                        // become 100, 200, 300 at indexes 0, 1, 2, shifted by any dividers, all
                        // ahead of older content.
                        Collections.sort(messages, (o1, o2) -> Long.compare(o1.getSentTime(), o2.getSentTime()));
                        List<MessageBean> beanList = adapter.getData();
                        int insertAt = 0;
                        for (Message message : messages) {
                            MessageBean timeMessage = createTimeMessage(message);
                            // A divider is inserted even when its message is then skipped as
                            // already present, a check made with contains and MessageBean's
                            // equals.
                            if (timeMessage != null) beanList.add(insertAt++, timeMessage);
                            if (!beanList.contains(new MessageBean(message)))
                                beanList.add(insertAt++, new MessageBean(message));
                        }
                        // The list is edited in place, so the whole adapter is refreshed at once.
                        adapter.notifyDataSetChanged();
                        // A page shorter than the requested size, or a null result, marks the
                        // history as exhausted.
                        if (messages.size() < Constants.DEFAULT_VALUE) noMoreData = true;
                    } else {
                        noMoreData = true;
                    }
                    // Only the first load jumps to the newest message; pages loaded by scrolling
                    // leave the position alone.
                    if (lastSentTime == 0) scrollToBottom();

                    NotificationManager notificationManager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(adminId, 2019091916);
                    RongPushClient.clearAllPushNotifications(SystemMessageActivity.this);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Clears the cursor so the next scroll asks for this page again.
                    if (SystemMessageActivity.this.lastSentTime == lastSentTime) SystemMessageActivity.this.lastSentTime = 0;
                }
            });
    }

    /**
     * Returns a divider for a non-custom message when ThrottleUtils reports a gap, or null
     * otherwise. Custom messages never get one, so dividers do not stack. Its target id is the
     * string literal rather than the adminId field.
     */
    private MessageBean createTimeMessage(Message message) {
        if (ThrottleUtils.isMessageGapExceeded(message.getSentTime()) &&
            !"Rc:Custom".equals(message.getObjectName())) {
            Message timeMessage = Message.obtain("iamadminofwanttoplay", Conversation.ConversationType.GROUP, CustomizeMessage.obtain(""));
            timeMessage.setObjectName("Rc:Custom");
            timeMessage.setSentTime(message.getSentTime());
            return new MessageBean(timeMessage);
        } else {
            return null;
        }
    }
}
