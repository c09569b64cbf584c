/*
 * Binds system message rows (type 13) and time notification rows (type 8). A system row's text
 * content is JSON parsed into SystemMessageBean, which supplies the title, the body and an action
 * button. The button's label depends on the bean's type and needVerify, and the button is a child
 * click target. Notification rows show only the formatted send time.
 */
package com.cq.xiangwan.emoji;

import com.app.main.framework.util.DateUtils;
import com.app.main.framework.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.message.MessageBean;
import com.cq.xiangwan.entity.message.SystemMessageBean;

import com.google.gson.Gson;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class SystemMessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    public SystemMessageAdapter(List<MessageBean> messageBeanList) {
        super(messageBeanList);
        // Only types 13 and 8 have layouts in this adapter.
        addItemType(13, R.layout.item_message_system);
        addItemType(8, R.layout.item_message_notification);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean messageBean) {
        Message message = messageBean.getMessage();
        if (messageBean.getItemType() == 13) {
           String content = ((TextMessage) (message.getContent())).getContent();
           Gson converter = new Gson();
           // The text content must be JSON in the SystemMessageBean shape. If it parses to null,
           // the getters below throw.
           SystemMessageBean systemMessageBean = converter.fromJson(content, SystemMessageBean.class);
           holder.setText(R.id.tvMessageSystemTitle, systemMessageBean.getTitle());
           holder.setText(R.id.tvMessageSystemContent, systemMessageBean.getContent());
           // System rows show the full date and time to the second, while notification rows use
           // the chat time format.
           holder.setText(R.id.tvMessageTime, DateUtils.formatDateTimeSeconds(message.getSentTime()));
           // Type 0 hides the button. Any other type shows it, and types outside 1 to 7 keep
           // whatever label the layout or recycled row had.
           holder.setVisible(R.id.btMessageEnter, systemMessageBean.getType() != 0);
            switch (systemMessageBean.getType()) {
                case 1:
                    // needVerify 0 gives the view label and 1 gives the verify label. Any other
                    // value leaves the label unchanged.
                    if (systemMessageBean.getNeedVerify() == 0)
                        holder.setText(R.id.btMessageEnter, R.string.system_message_view);
                    else if (systemMessageBean.getNeedVerify() == 1)
                        holder.setText(R.id.btMessageEnter, R.string.system_message_verify);
                    break;
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                    holder.setText(R.id.btMessageEnter, R.string.system_message_view);
                    break;
                case 4:
                    holder.setText(R.id.btMessageEnter, R.string.system_message_publish_log);
                    break;
            }
           holder.addOnClickListener(R.id.btMessageEnter);
        } else if (messageBean.getItemType() == 8) {
            // Notification rows use the chat time format for their send time.
            String sentTime = TimeUtils.formatChatTime(message.getSentTime());
            holder.setText(R.id.tvNotification, sentTime);
        }
    }
}
