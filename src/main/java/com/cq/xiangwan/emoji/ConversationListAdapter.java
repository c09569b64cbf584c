package com.cq.xiangwan.emoji;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.NumberFormatUtils;
import com.app.main.framework.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.entity.message.SystemMessageBean;
import com.cq.xiangwan.user.CacheManager;

import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * One row per conversation. Group conversations show the group avatar, activity state and mute
 * label; every other type is shown as a system message.
 */
public class ConversationListAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {
    public ConversationListAdapter() {
        super(R.layout.item_message_conversation_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Conversation conversation) {
        MessageContent message = conversation.getLatestMessage();
        String content = RongMessageHelper.getMessageSummary(conversation.getObjectName(), message);
        TextView tvMessageContent = holder.getView(R.id.tvMessageContent);
        LinearLayout llMessageMenu = holder.getView(R.id.llMessageMenu);
        // An empty summary skips all content binding; only the badge, date and clicks are set.
        if (!TextUtils.isEmpty(content)) {
            Gson converter = new Gson();
            if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                String targetId = conversation.getTargetId();
                tvMessageContent.setText(content);
                GroupInfoBean groupInfoBean = CacheManager.getInstance().getGroupInfo(targetId);
                if (null != groupInfoBean) {
                    Logger.logInfo("groupInfoBean == " + groupInfoBean.toString());
                    List<String> imageUrl = groupInfoBean.getGroupImage();
                    // At most four group images are used. subList is a view onto the list held by
                    // the cached GroupInfoBean.
                    List<String> groupImageUrl = imageUrl.subList(0, imageUrl.size() > 4 ? 4 : imageUrl.size());
                    if (groupImageUrl.size() == 1) {
                        ImageLoader.load(groupImageUrl.get(0)).into((ImageView) holder.getView(R.id.ivUserHeadIcon));
                    } else {
                        // Combining is asynchronous, so the callback finds the current row by
                        // looking up the conversation with indexOf instead of using the captured
                        // holder. That lookup relies on Conversation equality.
                        ImageCompressor.loadConversationAvatar(conversation, groupImageUrl, 300, (conversation1, bitmap) -> {
                            try {
                                int position = getData().indexOf(conversation1);
                                BaseViewHolder childHolder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
                                if (null != childHolder) {
                                    childHolder.setImageBitmap(R.id.ivUserHeadIcon, bitmap);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        });
                    }
                    long activityEndTime = groupInfoBean.getActivityEndDate();
                    long currentTime = System.currentTimeMillis();
                    int activityState = groupInfoBean.getActivityState();
                    // A group counts as ended when its end time has passed, or when its state is 3
                    // or 4. An end time of 0 or less never counts. States 3 and 4 use the
                    // dismissed text.
                    holder.setGone(R.id.tvGroupEnd, (activityEndTime < currentTime && activityEndTime > 0) || activityState == 4 || activityState == 3);
                    if (activityState == 4 || activityState == 3) {
                        holder.setText(R.id.tvGroupEnd, R.string.message_dismiss);
                    } else
                        holder.setText(R.id.tvGroupEnd, R.string.message_end);
                    holder.setText(R.id.tvMessageTitle, groupInfoBean.getActivityTitle());
                }
                llMessageMenu.getLayoutParams().width = AppUtils.getDimensionPixelSize(R.dimen.qb_px_144);
                // The mute label and colour are set when the status arrives. On error nothing
                // changes.
                RongMessageHelper.getGroupNotificationStatus(targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        holder.setText(R.id.ivBlockMessage, status == Conversation.ConversationNotificationStatus.NOTIFY ?
                                R.string.block : R.string.unblock);
                        holder.setBackgroundColor(R.id.ivBlockMessage, AppUtils.getColor(status == Conversation.ConversationNotificationStatus.NOTIFY ?
                                R.color.appGray : R.color.appSupplementDark));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            } else {
                holder.setGone(R.id.tvGroupEnd, false);
                // Non-group summaries are read as a SystemMessageBean. The avatar and title are
                // fixed, and the block menu is narrowed to qb_px_72.
                SystemMessageBean systemMessageBean = converter.fromJson(content, SystemMessageBean.class);
                tvMessageContent.setText(systemMessageBean.getContent());
                holder.setImageResource(R.id.ivUserHeadIcon, R.mipmap.logo_startup);
                holder.setText(R.id.tvMessageTitle, R.string.system_message_title);
                holder.setGone(R.id.ivBlockMessage, false);
                llMessageMenu.getLayoutParams().width = AppUtils.getDimensionPixelSize(R.dimen.qb_px_72);
            }
        }
        // the unread badge is created once and cached on the view
        Badge badge;
        // The tag is keyed by the view id, so a recycled row reuses its existing badge instead of
        // binding a new one.
        if (null != tvMessageContent.getTag(R.id.tvMessageContent))
            badge = (Badge) tvMessageContent.getTag(R.id.tvMessageContent);
        else {
            badge = new QBadgeView(AppUtils.getAppContext()).bindTarget(tvMessageContent)
                    .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                    .setBadgeBackgroundColor(AppUtils.getColor(R.color.appFailed))
                    .setShowShadow(false);
            tvMessageContent.setTag(R.id.tvMessageContent, badge);
        }
        // A count of zero takes the else branch instead of formatting a number.
        if (conversation.getUnreadMessageCount() > 0) {
            badge.setBadgeText(NumberFormatUtils.formatCount(conversation.getUnreadMessageCount()));
        } else {
            badge.hide(false);
        }
        holder.setText(R.id.tvMessageDate, TimeUtils.formatRelativeTime(conversation.getSentTime()));
        holder.addOnClickListener(R.id.ivDeleteMessage);
        holder.addOnClickListener(R.id.ivBlockMessage);
    }
}
