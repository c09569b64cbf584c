/*
 * Loads one event message by id and an unread count for a chat group, both through one
 * XWEventQueryApi. Results go to the view only while it is attached.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.XWEventQueryApi;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.MessageContract;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {

    private XWEventQueryApi model;

    public MessagePresenter() {
        model = new XWEventQueryApi();
    }

    @Override
    public void loadMessages(String msgId) {
        // msgId is passed unchanged to getEventInfo, and the XWEventBean is shown as received.
        model.getEventInfo(msgId, new HttpCallback<XWEventBean>() {
            @Override
            public void onSuccess(XWEventBean result) {
                if (view != null) {
                    view.showEventMessage(result);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.showMessageError(desc);
                }
            }
        });
    }

    @Override
    public void loadUnreadCount(int type, String groupId) {
        // type and groupId are passed through unchanged, and the Integer from getChatGroupId goes
        // straight to showUnreadCount.
        model.getChatGroupId(type, groupId, new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (view != null) {
                    view.showUnreadCount(result);
                }
            }

            // Both methods share showMessageError, so a failed count and a failed message load
            // look the same to the view.
            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.showMessageError(desc);
                }
            }
        });
    }
}
