package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.xwevent.CrewListBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;

/**
 * Data API of an event's crew list (CrewListApi).
 */
public interface CrewListContract {

    void getEventCrewList(RequestCrewBean bean, HttpCallback<CrewListBean> callback);
}
