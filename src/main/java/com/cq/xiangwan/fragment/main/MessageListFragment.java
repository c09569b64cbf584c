/*
 * Shows the user's group and system conversations from the Rong IM client, loaded in pages keyed
 * by sent time. initData builds the adapter and posts the first load. Pull-to-refresh, load-more
 * and event-bus strings each set the lastSentTime cursor and call loadConversations, which filters
 * each page against cached group info and either replaces or appends the list. Row taps open the
 * matching chat screen. Swipe buttons delete a conversation or toggle do-not-disturb; groups in
 * activity state 3 or 4 first go through the presenter and, in updateConversation, have their
 * history cleared before deletion. A self-rearming handler redraws the list until onDestroy.
 */
package com.cq.xiangwan.fragment.main;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import com.app.main.framework.AppConstants;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.ThrottleUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.baseview.MVPBaseFragment;
import com.app.main.framework.constants.Constants;
import com.app.main.framework.widget.loadmore.SpaceLoadMoreView;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.message.MessageActivity;
import com.cq.xiangwan.activity.message.SystemMessageActivity;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.application.XWApplication;
import com.cq.xiangwan.config.AppFlags;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.emoji.ConversationListAdapter;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.mvp.fragment.contract.MessageListContract;
import com.cq.xiangwan.mvp.fragment.presenter.MessageListPresenter;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.widget.recycler.EmptyStateViews;
import com.cq.xiangwan.widget.recycler.SwipeRecyclerView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageListFragment extends MVPBaseFragment<MessageListContract.View, MessageListPresenter> implements MessageListContract.View {
    /**
     * The three view fields are assigned by MessageListFragment_ViewBinding and are null before
     * that.
     */
    TextView tvTitle;
    SwipeRefreshLayout srfMessageList;
    SwipeRecyclerView rvMessageList;

    /**
     * Created in initData; every listener in initListener and every load callback dereferences it.
     */
    ConversationListAdapter messageAdapter;

    /**
     * Paging cursor passed to loadConversations: 0 fetches the newest page and replaces the list,
     * any other value appends the next page.
     */
    private long lastSentTime = 0;
    /**
     * Makes the clear-conversations branch in loadConversations run at most once per fragment
     * instance.
     */
    private boolean systemConversationCleared = false;
    /**
     * Set by the first successful load; NETWORK_CONNECTED reloads only while it is still false.
     */
    private boolean hasLoaded = false;
    /**
     * Sent time of the last conversation in the most recent page, read before filtering; load-more
     * copies it into lastSentTime.
     */
    private long pageEndTime = 0;

    public static MessageListFragment newInstance() {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        showToast(errorMsg, BaseActivity.ToastType.SHORT_FAILED);
    }

    // Redraws the list every four minutes
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
            // Re-arming on each message keeps the loop going; it stops only when onDestroy clears
            // the handler's queue.
            refreshHandler.sendEmptyMessageDelayed(0, 240000);
        }
    };

    @Override
    protected void onStringEvent(String msg) {
        // String events arrive here because isEventBusEnabled returns true.
        switch (msg) {
            case "REFRESH_MESSAGE_LIST":
                // A refresh request is dropped entirely when ThrottleUtils.isRecentScroll(10)
                // reports true.
                if (ThrottleUtils.isRecentScroll(10)) return;
                Logger.logInfo("refreshMessageList");
                if (srfMessageList != null) srfMessageList.setRefreshing(true);
                // Resetting the cursor to 0 makes the result replace the list instead of appending
                // to it.
                lastSentTime = 0;
                messageAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_message_list));
                RongMessageHelper.fetchGroupInfo(false, false);
                // Posting defers the load until the current event handling has finished on the
                // main thread.
                AppUtils.postToMain(() -> loadConversations(lastSentTime));
                break;
            case "NETWORK_CONNECTED":
                Logger.logInfo("DefaultConfig.EventBusKey.NETWORK_CONNECTED");
                // With logging disabled the fragment reconnects the IM client instead of loading,
                // matching the same branch in loadConversations.
                if (!AppFlags.loggingEnabled) {
                    srfMessageList.setRefreshing(false);
                    RongMessageHelper.connectRongIM();
                } else {
                    if (!hasLoaded) {
                        srfMessageList.setRefreshing(true);
                        lastSentTime = 0;
                        AppUtils.postToMain(() -> loadConversations(lastSentTime));
                    } else {
                        srfMessageList.setRefreshing(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clearing queued messages first stops the four-minute loop so the handler no longer calls
        // back into a destroyed fragment.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Debug builds hand the destroyed fragment to the leak watcher.
        if (AppConstants.isDebug) {
            XWApplication.getRefWatcher(getHostActivity()).watch(this);
        }
    }

    @Override
    protected void initListener() {
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            Conversation conversation = messageAdapter.getItem(position);
            if (conversation != null) {
                // Group rows open MessageActivity and system rows open SystemMessageActivity;
                // other conversation types are ignored.
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                    String activityId = conversation.getTargetId();
                    GroupInfoBean groupInfoBean = CacheManager.getInstance().getGroupInfo(activityId);
                    if (groupInfoBean != null) {
                        bundle.putString("TITLE", groupInfoBean.getActivityTitle());
                        // FROM_OUT is added when the end date is zero or negative, or the activity
                        // id has 25 or more characters; an id of 30 characters sets it whatever
                        // the date.
                        if (groupInfoBean.getActivityEndDate() <= 0 || groupInfoBean.getActivityId().length() >= 25) {
                            bundle.putBoolean("FROM_OUT", true);
                        }
                    }
                    // ACTIVITY_ID is put even when no group info is cached, in which case TITLE is
                    // not set by this tap.
                    bundle.putString("ACTIVITY_ID", activityId);
                    navigateWithBundle(MessageActivity.class, bundle);
                } else if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
                    bundle.putString("ACTIVITY_ID", conversation.getTargetId());
                    navigateWithBundle(SystemMessageActivity.class, bundle);
                }
            }
        });
        srfMessageList.setOnRefreshListener(() -> {
            // Pull-to-refresh always restarts from the newest page.
            lastSentTime = 0;
            AppUtils.postToMain(() -> {
                loadConversations(lastSentTime);
            });
        });
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Conversation conversation = messageAdapter.getItem(position);
            if (conversation != null) {
                if (view.getId() == R.id.ivDeleteMessage) {
                    if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
                        deleteConversation(conversation, position);
                    } else {
                        GroupInfoBean groupInfoBean = CacheManager.getInstance().getGroupInfo(conversation.getTargetId());
                        // Groups in activity state 3 or 4 are handed to the presenter; the loading
                        // indicator shown here is hidden again in updateConversation or showError.
                        if (groupInfoBean.getActivityState() == 4 || groupInfoBean.getActivityState() == 3) {
                            showLoading();
                            presenter.loadConversation(position, conversation);
                        } else {
                            deleteConversation(conversation, position);
                        }
                    }
                } else if (view.getId() == R.id.ivBlockMessage) {
                    // The callback closes the swipe menu and redraws this row once the new status
                    // is set.
                    RongMessageHelper.toggleDoNotDisturb(conversation.getTargetId(), new BlockMessageCallback(this, position));
                }
            }
        });

        messageAdapter.setOnLoadMoreListener(() -> {
            // The last sent time of the previous page, taken before filtering, becomes the paging cursor. A nonzero cursor makes
            // loadConversations append rather than replace.
            int lastIndex = messageAdapter.getData().size() - 1;
            Conversation conversation = messageAdapter.getData().get(lastIndex);
            lastSentTime = pageEndTime;
            AppUtils.postToMain(() -> {
                loadConversations(lastSentTime);
            });
        }, rvMessageList);
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_message_list;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // Moving the title down by the status bar height keeps it below the status bar.
        srfMessageList.setColorSchemeColors(AppUtils.getColor(R.color.appNormal));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight();
        rvMessageList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        messageAdapter = new ConversationListAdapter();
        // Binding the adapter to the recycler view here is what the later setEmptyView and
        // load-more calls rely on.
        messageAdapter.bindToRecyclerView(rvMessageList);
        messageAdapter.setLoadMoreView(new SpaceLoadMoreView());
        // The cursor is still 0 here, so the first result replaces the list.
        AppUtils.postToMain(() -> loadConversations(lastSentTime));
        // The loading layout stays until a load result swaps in the empty-text or network-error
        // view.
        messageAdapter.setEmptyView(R.layout.layout_loading_view);
        // Starts the four-minute redraw loop.
        refreshHandler.sendEmptyMessageDelayed(0, 240000);
    }

    private void loadConversations(long sentTime) {
        // The whole load runs only when HttpManager reports debug mode; otherwise the call has no
        // effect.
        if (HttpManager.getInstance().isDebug()) {
            if (!AppFlags.loggingEnabled) {
                messageAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_message_list));
                srfMessageList.setRefreshing(false);
                RongMessageHelper.connectRongIM();
                return;
            } else {
                // Returns quietly when the views are not bound.
                if (srfMessageList == null) return;
            }
            RongMessageHelper.setSystemConversationTop();
            // Requests up to Constants.DEFAULT_VALUE group and system conversations older than
            // sentTime, with 0 starting from the newest.
            RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    messageAdapter.setEmptyView(EmptyStateViews.createEmptyTextView((BaseActivity) getHostActivity(), R.string.empty_message_list));
                    hasLoaded = true;
                    srfMessageList.setRefreshing(false);
                    messageAdapter.loadMoreComplete();
                    Logger.logInfo("onSuccess -- " + new Gson().toJson(conversations));
                    // A null result counts as an empty page.
                    int pageSize = conversations == null ? 0 : conversations.size();
                    // Taking the cursor before filtering lets paging advance past rows that the
                    // filter drops: if the last conversation of a page is removed, the next
                    // request still starts after its sent time.
                    if (pageSize > 0) pageEndTime = conversations.get(pageSize - 1).getSentTime();
                    if (!RegexUtils.isListEmpty(conversations)) {
                        // Collects the ids of all cached groups so that uncached groups can be
                        // filtered out below.
                        List<GroupInfoBean> groupInfoBeanList = CacheManager.getInstance().getAllGroupInfo();
                        List<String> groupIds = new ArrayList<>();
                        for (GroupInfoBean groupInfoBean : groupInfoBeanList) {
                            groupIds.add(groupInfoBean.getActivityId());
                        }
                        // Drop groups without cached info, other system senders and conversations without messages
                        Iterator<Conversation> iterator = conversations.iterator();
                        while (iterator.hasNext()) {
                            Conversation conversation = iterator.next();
                            String targetId = conversation.getTargetId();
                            if (conversation.getConversationType() == Conversation.ConversationType.GROUP
                                    && !groupIds.contains(targetId)) {
                                iterator.remove();
                            } else if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM
                                    && !"iamadminofwanttoplay".equals(targetId)) {
                                iterator.remove();
                            } else if (conversation.getLatestMessageId() == -1) {
                                iterator.remove();
                            }
                        }
                        // The unread-count refresh is posted only when the raw page was non-empty.
                        EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");
                    }
                    if (messageAdapter != null) {
                        // The first page replaces the data; later pages append, and a null later
                        // page adds nothing.
                        if (sentTime == 0)
                            messageAdapter.setNewData(conversations);
                        else {
                            if (conversations != null) {
                                messageAdapter.addData(conversations);
                            }
                        }
                    }
                    // The size check uses the page size before filtering, so only a page shorter
                    // than Constants.DEFAULT_VALUE ends loading.
                    if (pageSize < Constants.DEFAULT_VALUE) {
                        if (messageAdapter != null)
                            messageAdapter.loadMoreEnd();
                    }
                    // This check runs on the filtered list, so a page whose every row was dropped
                    // counts as empty here.
                    if (RegexUtils.isListEmpty(conversations)) {
                        if (sentTime == 0) {
                            // On the first page, if nothing survived the filter but the adapter
                            // still reports items, this clears unread state for the system sender
                            // and then clears every system and group conversation once; both
                            // outcomes of the clear are ignored.
                            if (!systemConversationCleared && messageAdapter.getItemCount() > 0) {
                                systemConversationCleared = true;
                                RongMessageHelper.clearGroupUnread("iamadminofwanttoplay");
                                RongIMClient.getInstance().clearConversations(new RongIMClient.ResultCallback() {
                                    @Override
                                    public void onSuccess(Object o) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                }, Conversation.ConversationType.SYSTEM, Conversation.ConversationType.GROUP);
                            }
                        }

                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Stops both spinners and shows a network-error view whose retry reloads with
                    // the same cursor, so a failed load-more retries that same page.
                    messageAdapter.loadMoreComplete();
                    srfMessageList.setRefreshing(false);
                    messageAdapter.setEmptyView(EmptyStateViews.createNetworkErrorView((BaseActivity) getHostActivity(), () -> {
                        AppUtils.postToMain(() -> loadConversations(sentTime));
                    }));
                    Logger.logInfo("onError -- " + new Gson().toJson(errorCode));
                }
            }, sentTime, Constants.DEFAULT_VALUE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
        }
    }


    @Override
    public void updateConversation(int position, Conversation conversation) {
        // Clears the conversation's messages sent before the current time, then deletes the row
        // only if that clearing succeeds.
        RongIMClient.getInstance().cleanHistoryMessages(conversation.getConversationType(), conversation.getTargetId(), System.currentTimeMillis(), false, new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                hideLoading();
                showToast(errorCode.getMessage(), BaseActivity.ToastType.SHORT_FAILED);
            }

            @Override
            public void onSuccess() {
                hideLoading();
                deleteConversation(conversation, position);
                // Dropping the cached group info means the filter in loadConversations hides this
                // group on later loads.
                CacheManager.getInstance().deleteGroupInfo(conversation.getTargetId());
            }
        });
    }

    private void deleteConversation(Conversation conversation, int position) {
        // Removes the conversation and its messages from the client, then the adapter row at the
        // clicked position, closes the swipe menu, refreshes the unread count and cancels the
        // notification tagged with the target id.
        RongMessageHelper.removeConversationAndMessages(true, conversation.getTargetId(), conversation.getConversationType());
        messageAdapter.remove(position);
        rvMessageList.closeOpenedItem();
        EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");
        NotificationManager notificationManager = (NotificationManager) getHostActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(conversation.getTargetId(), 2019091916);
    }
}
