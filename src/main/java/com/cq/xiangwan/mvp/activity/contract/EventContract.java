package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Data API of submitting and creating an event (EventModel).
 */
public interface EventContract {

    void submitEvent(XWEventBean eventBean, HttpCallback<XWEventBean> callback);

    void createActivity(CreateActivityBean eventBean, HttpCallback<XWEventBean> callback);
}
