/*
 * Presenter for the conversation list. For one conversation it queries ActivityDetailApi with the
 * conversation's target id, and on success hands the same position and Conversation object back to
 * the view.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.ActivityDetailApi;
import com.cq.xiangwan.mvp.fragment.contract.MessageListContract;

import io.rong.imlib.model.Conversation;

/**
 * 会话列表页面 Presenter
 */
public class MessageListPresenter extends BasePresenterImpl<MessageListContract.View> implements MessageListContract.Presenter {

    private ActivityDetailApi messageModel = new ActivityDetailApi();

    @Override
    public void loadConversation(final int position, final Conversation conversation) {
        // conversation must be non-null, because getTargetId is called before any request is sent;
        // the response string itself is never read.
        messageModel.queryActivityDetail(conversation.getTargetId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null) view.updateConversation(position, conversation);
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showError(msg);
            }
        });
    }
}
