package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.Presenter;

/**
 * Adds nothing beyond Presenter, bound to MessageListContract$View.
 */
public interface MessageListContract$Presenter extends Presenter<MessageListContract$View> {
}
