/*
 * Binds chat messages to list rows by item type. Sent and received variants of text, image,
 * location, voice and file content share one binder each; notification rows only get text. The
 * constructor registers the layout of every MessageLayoutType. convert looks up the sender's
 * cached profile and hands it to the matching binder; when the cache has none, the binder builds a
 * profile from the user info carried in the message content. A rebind with payloads only redraws
 * the send-state indicators. Image and file rows size their frame to the picture, capping the
 * longer side at the screen width minus twice qb_px_62.
 */
package com.cq.xiangwan.emoji;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.image.ImageLoader;
import com.app.main.framework.image.ImageRequest;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.entity.message.MessageBean;
import com.cq.xiangwan.entity.message.VideoSize;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.user.CacheManager;

import com.google.gson.Gson;

import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Registers one layout per enum constant, so an item type that is not listed in
     * MessageLayoutType has no layout in this adapter.
     */
    public ChatMessageAdapter(List<MessageBean> messageBeanList) {
        super(messageBeanList);
        for (MessageLayoutType messageType : MessageLayoutType.values()) {
            addItemType(messageType.itemType, messageType.layoutRes);
        }
    }

    /**
     * An empty payload list means a full rebind through convert; otherwise only the first payload
     * is read. A Message payload redraws the send state from its sent status, a String payload
     * hides the state group, and any other payload leaves the row as it is.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (RegexUtils.isListEmpty(payloads))
            super.onBindViewHolder(holder, position, payloads);
        else {
            Logger.logInfo("updateMessageState", "position2 == " + position);
            Object updateMessage = payloads.get(0);
            if (updateMessage instanceof Message) {
                Message message = (Message) updateMessage;
                Message.SentStatus sentStatus = message.getSentStatus();
                // The state container shows for every status except SENT. Inside it, the failure
                // icon and the spinner each appear for only one status, so any status other than
                // SENT, FAILED or SENDING shows the container with both hidden.
                holder.setVisible(R.id.rlSendState, sentStatus != Message.SentStatus.SENT);
                holder.setVisible(R.id.ivSendFailed, sentStatus == Message.SentStatus.FAILED);
                holder.setVisible(R.id.pbSending, sentStatus == Message.SentStatus.SENDING);
            } else if (updateMessage instanceof String) {
                // BaseViewHolder.getView returns null when the row's layout has no view with this
                // id, and the guard skips the row in that case.
                View rlSendState = holder.getView(R.id.rlSendState);
                if (null != rlSendState)
                    rlSendState.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean messageBean) {
        // The sender id picks the path. With a sender, the cached profile, which may be null, goes
        // to the binder. Without one, only type 8 rows get content, and every other row keeps what
        // its recycled views last showed.
        Message message = messageBean.getMessage();
        String targetId = message.getSenderUserId();
        if (!TextUtils.isEmpty(targetId)) {
            UserBaseBean user = CacheManager.getInstance().getUserBase(targetId);
            // The paired cases send the sent and received layouts of one kind to the same binder.
            // Type 10 has no case and binds nothing here.
            switch (messageBean.getItemType()) {
                case 0:
                case 1:
                    bindTextMessage(holder, (TextMessage) message.getContent(), user, message.getTargetId());
                    break;
                case 2:
                case 3:
                    bindImageMessage(holder, (ImageMessage) message.getContent(), user, message.getTargetId());
                    // The image becomes a child click target, handled by whatever item-child click
                    // listener is set on the adapter.
                    holder.addOnClickListener(R.id.ivMessageImage);
                    break;
                case 4:
                case 5:
                    bindLocationMessage(holder, (LocationMessage) message.getContent(), user, message.getTargetId());
                    holder.addOnClickListener(R.id.llLocation);
                    break;
                case 6:
                case 7:
                    bindVoiceMessage(holder, (VoiceMessage) message.getContent(), user, message.getTargetId());
                    holder.addOnClickListener(R.id.llMessageVoice);
                    break;
                case 11:
                case 12:
                    // File messages use the video layouts (11 and 12), and their preview image is
                    // the click target.
                    bindFileMessage(holder, (FileMessage) message.getContent(), user, message.getTargetId());
                    holder.addOnClickListener(R.id.ivMessageImage);
                    break;
                case 9:
                    GroupNotificationMessage group = (GroupNotificationMessage) message.getContent();
                    holder.setText(R.id.tvNotification, group.getMessage());
                    break;
                case 8:
                    // Shows the summary that RongMessageHelper builds from the object name and
                    // content. When the summary is empty, the row shows the formatted send time
                    // instead.
                    String notifyMessage = RongMessageHelper.getMessageSummary(message.getObjectName(), message.getContent());
                    if (!TextUtils.isEmpty(notifyMessage)) {
                        holder.setText(R.id.tvNotification, notifyMessage);
                    } else {
                        String sentTime = TimeUtils.formatChatTime(message.getSentTime());
                        holder.setText(R.id.tvNotification, sentTime);
                    }
                    break;
            }
        } else {
            // With no sender id, notification rows still need text, so this repeats the type 8
            // branch above.
            if (messageBean.getItemType() == 8) {
                String notifyMessage = RongMessageHelper.getMessageSummary(message.getObjectName(), message.getContent());
                if (!TextUtils.isEmpty(notifyMessage)) {
                    holder.setText(R.id.tvNotification, notifyMessage);
                } else {
                    String sentTime = TimeUtils.formatChatTime(message.getSentTime());
                    holder.setText(R.id.tvNotification, sentTime);
                }
            }
        }
        // notification, group notification and empty items have no sender views
        if (messageBean.getItemType() == 8 || messageBean.getItemType() == 9 || messageBean.getItemType() == 10)
            return;
        // The head icon and the failure icon are click targets on every row that has a sender.
        holder.addOnClickListener(R.id.ivUserHeadIcon);
        holder.addOnClickListener(R.id.ivSendFailed);
        // For type 7 (received voice) this returns early. That keeps the rlSendState visibility
        // bindVoiceMessage set from the voice URI check, which the sent-status lines below would
        // otherwise overwrite.
        if (messageBean.getItemType() == 7) return;
        holder.setVisible(R.id.rlSendState, message.getSentStatus() != Message.SentStatus.SENT);
        holder.setVisible(R.id.ivSendFailed, message.getSentStatus() == Message.SentStatus.FAILED);
        holder.setVisible(R.id.pbSending, message.getSentStatus() == Message.SentStatus.SENDING);
    }

    /**
     * When the cache has no profile, builds one from the user info in the message, using the
     * portrait URI as the image and 0 as the last argument, and adds it to the cache under the
     * conversation's target id. If neither source exists, the name and avatar are not set and keep
     * their recycled content.
     */
    private void bindTextMessage(BaseViewHolder holder, TextMessage content, UserBaseBean userBaseBean, String targetId) {
        if (null == userBaseBean) {
            io.rong.imlib.model.UserInfo mUserInfo = content.getUserInfo();
            if (null != mUserInfo) {
                // Calls toString on the portrait URI without a null check, so the user info must
                // carry a portrait URI.
                userBaseBean = new UserBaseBean(mUserInfo.getUserId(), mUserInfo.getName(), mUserInfo.getPortraitUri().toString(), 0);
                CacheManager.getInstance().addCrewToGroup(targetId, userBaseBean);
            }
        }
        if (null != userBaseBean) {
            holder.setText(R.id.tvUserName, userBaseBean.getName());
            ImageLoader.load(userBaseBean.getImage()).into((ImageView) holder.getView(R.id.ivUserHeadIcon));
        }
        holder.setText(R.id.tvMessageContent, content.getContent());
    }

    /**
     * Uses the same profile fallback as bindTextMessage, then loads the picture and sizes its
     * frame once the load returns.
     */
    private void bindImageMessage(BaseViewHolder holder, ImageMessage content, UserBaseBean userBaseBean, String targetId) {
        if (null == userBaseBean) {
            io.rong.imlib.model.UserInfo mUserInfo = content.getUserInfo();
            if (null != mUserInfo) {
                userBaseBean = new UserBaseBean(mUserInfo.getUserId(), mUserInfo.getName(), mUserInfo.getPortraitUri().toString(), 0);
                CacheManager.getInstance().addCrewToGroup(targetId, userBaseBean);
            }
        }
        if (null != userBaseBean) {
            holder.setText(R.id.tvUserName, userBaseBean.getName());
            ImageLoader.load(userBaseBean.getImage()).into((ImageView) holder.getView(R.id.ivUserHeadIcon));
        }
        // Prefers the remote URI, then the local one, then the thumbnail. With none of them the
        // image view is not loaded at all.
        Uri image = content.getRemoteUri();
        if (null == image)
            image = content.getLocalUri();
        if (null == image)
            image = content.getThumUri();
        if (null == image)
            return;
        ImageLoader.load(image.toString()).listener(new ImageRequest.Listener() {
            @Override
            public void onResourceReady(String resource) {
                RelativeLayout rlImageSize = holder.getView(R.id.rlImageSize);
                ImageView ivMessageImage = holder.getView(R.id.ivMessageImage);
                Size imageSize = ImageCompressor.getImageSize(resource);
                // The cap is the screen width minus twice the qb_px_62 dimension.
                int maxSize = AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.qb_px_62) * 2;
                int height;
                int width;
                // With a cap of 900: a 400×300 image keeps its size; 1800×1200 becomes width 900
                // and height 900*1200/1800 = 600; 800×1000 becomes width 720 and height 900;
                // 1000×1000 becomes 900×900. Integer division drops any fraction.
                if (imageSize.getHeight() < maxSize && imageSize.getWidth() < maxSize) {
                    height = imageSize.getHeight();
                    width = imageSize.getWidth();
                } else if (imageSize.getWidth() > imageSize.getHeight()) {
                    width = maxSize;
                    height = maxSize * imageSize.getHeight() / imageSize.getWidth();
                } else if (imageSize.getHeight() > imageSize.getWidth()) {
                    width = maxSize * imageSize.getWidth() / imageSize.getHeight();
                    height = maxSize;
                } else {
                    height = maxSize;
                    width = height;
                }
                // Writes the computed size into the existing layout params of both the frame and
                // the image, so the two always match.
                ViewGroup.LayoutParams parentParams = rlImageSize.getLayoutParams();
                ViewGroup.LayoutParams childParams = ivMessageImage.getLayoutParams();
                parentParams.width = width;
                childParams.width = width;
                parentParams.height = height;
                childParams.height = height;
                // Loads the resolved resource a second time, now into the resized image view.
                ImageLoader.load(resource).into((ImageView) holder.getView(R.id.ivMessageImage));
            }

            @Override
            public void onLoadFailed(String errorMessage) {
                // On failure, the image view shows the pic_bg placeholder instead.
                ImageLoader.forResource(R.mipmap.pic_bg).into((ImageView) holder.getView(R.id.ivMessageImage));
            }
        });
    }

    /**
     * Uses the same profile fallback as bindTextMessage. If the extra JSON gives a positive
     * height, the frame is sized from it before loading. Otherwise the file URL is loaded first
     * and the frame is sized from the loaded picture, as in bindImageMessage.
     */
    private void bindFileMessage(BaseViewHolder holder, FileMessage content, UserBaseBean userBaseBean, String targetId) {
        if (null == userBaseBean) {
            io.rong.imlib.model.UserInfo mUserInfo = content.getUserInfo();
            if (null != mUserInfo) {
                userBaseBean = new UserBaseBean(mUserInfo.getUserId(), mUserInfo.getName(), mUserInfo.getPortraitUri().toString(), 0);
                CacheManager.getInstance().addCrewToGroup(targetId, userBaseBean);
            }
        }
        if (null != userBaseBean) {
            holder.setText(R.id.tvUserName, userBaseBean.getName());
            ImageLoader.load(userBaseBean.getImage()).into((ImageView) holder.getView(R.id.ivUserHeadIcon));
        }
        Uri fileUrl = content.getFileUrl();
        RelativeLayout rlImageSize = holder.getView(R.id.rlImageSize);
        ImageView ivMessageImage = holder.getView(R.id.ivMessageImage);
        String extra = content.getExtra();
        Gson converter = new Gson();
        // Gson returns null for a null extra string, which the next check handles. Malformed JSON
        // throws instead.
        VideoSize videoSize = converter.fromJson(extra, VideoSize.class);
        // Only the height is checked. A width of 0 falls into the portrait branch and gives a
        // width of 0.
        if (null != videoSize && videoSize.getHeight() > 0) {
            int height, width;
            int maxSize = AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.qb_px_62) * 2;
            if (videoSize.getHeight() < maxSize && videoSize.getWidth() < maxSize) {
                height = videoSize.getHeight();
                width = videoSize.getWidth();
            } else if (videoSize.getWidth() > videoSize.getHeight()) {
                width = maxSize;
                height = maxSize * videoSize.getHeight() / videoSize.getWidth();
            } else if (videoSize.getHeight() > videoSize.getWidth()) {
                width = maxSize * videoSize.getWidth() / videoSize.getHeight();
                height = maxSize;
            } else {
                height = maxSize;
                width = height;
            }
            ViewGroup.LayoutParams parentParams = rlImageSize.getLayoutParams();
            ViewGroup.LayoutParams childParams = ivMessageImage.getLayoutParams();
            parentParams.width = width;
            childParams.width = width;
            parentParams.height = height;
            childParams.height = height;
            if (null != fileUrl) {
                ImageRequest imageLoader = ImageLoader.load(fileUrl.toString());
                // Asks the loader for exactly the frame size computed above.
                imageLoader.setSize(width, height);
                imageLoader.into((ImageView) holder.getView(R.id.ivMessageImage));
            }
        } else if (null != fileUrl) {
            ImageLoader.load(fileUrl.toString()).listener(new ImageRequest.Listener() {
                @Override
                public void onResourceReady(String resource) {
                    Size imageSize = ImageCompressor.getImageSize(resource);
                    int height, width;
                    int maxSize = AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.qb_px_62) * 2;
                    if (imageSize.getHeight() < maxSize && imageSize.getWidth() < maxSize) {
                        height = imageSize.getHeight();
                        width = imageSize.getWidth();
                    } else if (imageSize.getWidth() > imageSize.getHeight()) {
                        width = maxSize;
                        height = maxSize * imageSize.getHeight() / imageSize.getWidth();
                    } else if (imageSize.getHeight() > imageSize.getWidth()) {
                        width = maxSize * imageSize.getWidth() / imageSize.getHeight();
                        height = maxSize;
                    } else {
                        height = maxSize;
                        width = height;
                    }
                    ViewGroup.LayoutParams parentParams = rlImageSize.getLayoutParams();
                    ViewGroup.LayoutParams childParams = ivMessageImage.getLayoutParams();
                    parentParams.width = width;
                    childParams.width = width;
                    parentParams.height = height;
                    childParams.height = height;
                    ImageLoader.load(resource).into((ImageView) holder.getView(R.id.ivMessageImage));
                }

                // On failure the preview view is left unchanged.
                @Override
                public void onLoadFailed(String errorMessage) {

                }
            });
        }
    }

    @SuppressLint("DefaultLocale")
    private void bindVoiceMessage(BaseViewHolder holder, VoiceMessage content, UserBaseBean userBaseBean, String targetId) {
        if (null == userBaseBean) {
            io.rong.imlib.model.UserInfo mUserInfo = content.getUserInfo();
            if (null != mUserInfo) {
                userBaseBean = new UserBaseBean(mUserInfo.getUserId(), mUserInfo.getName(), mUserInfo.getPortraitUri().toString(), 0);
                CacheManager.getInstance().addCrewToGroup(targetId, userBaseBean);
            }
        }
        if (null != userBaseBean) {
            holder.setText(R.id.tvUserName, userBaseBean.getName());
            ImageLoader.load(userBaseBean.getImage()).into((ImageView) holder.getView(R.id.ivUserHeadIcon));
        }
        // The state indicator shows when CacheManager.isVoiceUnreadUrlMissing returns false for
        // this voice URI. convert keeps this result for received voice rows.
        holder.setVisible(R.id.rlSendState, !CacheManager.getInstance().isVoiceUnreadUrlMissing(content.getUri().toString()));
        // The duration is printed in seconds with a double prime, so 12 becomes "12″".
        holder.setText(R.id.tvMessageVoiceLength, String.format("%d″", content.getDuration()));
        LinearLayout llMessageVoice = holder.getView(R.id.llMessageVoice);
        // With a screen of 1080 and both dimensions at 62 and 55 px: maxWidth = 1080 − 124 − 55 =
        // 901, the step is 901/60 = 15, and a 10 s message gets 55 + 150 = 205 px. A 60 s message
        // gets 55 + 900 = 955 px.
        int maxWidth = AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.qb_px_62) * 2 - AppUtils.getDimensionPixelSize(R.dimen.qb_px_55);
        int oldWidth = maxWidth / 60;
        int width = AppUtils.getDimensionPixelSize(R.dimen.qb_px_55) + oldWidth * content.getDuration();
        ViewGroup.LayoutParams params = llMessageVoice.getLayoutParams();
        params.width = width;
    }

    /**
     * Uses the same profile fallback as bindTextMessage. It loads the map image only when an image
     * URI exists and shows the POI as the address.
     */
    private void bindLocationMessage(BaseViewHolder holder, LocationMessage content, UserBaseBean userBaseBean, String targetId) {
        if (null == userBaseBean) {
            io.rong.imlib.model.UserInfo mUserInfo = content.getUserInfo();
            if (null != mUserInfo) {
                userBaseBean = new UserBaseBean(mUserInfo.getUserId(), mUserInfo.getName(), mUserInfo.getPortraitUri().toString(), 0);
                CacheManager.getInstance().addCrewToGroup(targetId, userBaseBean);
            }
        }
        if (null != userBaseBean) {
            holder.setText(R.id.tvUserName, userBaseBean.getName());
            ImageLoader.load(userBaseBean.getImage()).into((ImageView) holder.getView(R.id.ivUserHeadIcon));
        }
        if (null != content.getImgUri())
            ImageLoader.load(content.getImgUri().toString()).into((ImageView) holder.getView(R.id.ivLocation));
        holder.setText(R.id.tvAddress, content.getPoi());
        String detail = content.getExtra();
        // An empty extra leaves tvAddressDetail with the text from its layout or from the recycled
        // row.
        if (!TextUtils.isEmpty(detail)) {
            holder.setText(R.id.tvAddressDetail, detail);
        }
    }

    /**
     * Maps each item type number to its row layout. MessageBean item types must use these numbers,
     * and convert switches on them; the declaration order does not matter.
     */
    public enum MessageLayoutType {
        TEXT_SEND(0, R.layout.item_message_text_send),
        TEXT_RECEIVE(1, R.layout.item_message_text_receive),
        IMAGE_SEND(2, R.layout.item_message_image_send),
        IMAGE_RECEIVE(3, R.layout.item_message_image_receive),
        VOICE_SEND(6, R.layout.item_message_voice_send),
        VOICE_RECEIVE(7, R.layout.item_message_voice_receive),
        LOCATION_SEND(4, R.layout.item_message_location_send),
        LOCATION_RECEIVE(5, R.layout.item_message_location_receive),
        VIDEO_SEND(11, R.layout.item_message_video_send),
        VIDEO_RECEIVE(12, R.layout.item_message_video_receive),
        NOTIFY(8, R.layout.item_message_notification),
        GROUP(9, R.layout.item_message_group_notification),
        NOTHING(10, R.layout.item_message_nothing),
        ;

        /**
         * The item type number returned by MessageBean.getItemType.
         */
        int itemType;
        /**
         * The layout resource inflated for that item type.
         */
        int layoutRes;

        MessageLayoutType(int itemType, int layoutRes) {
            this.itemType = itemType;
            this.layoutRes = layoutRes;
        }
    }
}
