/*
 * Declares one asynchronous call that fetches an event's crew list.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.xwevent.CrewListBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;

/**
 * Data API of an event's crew list (CrewListModel).
 */
public interface CrewListContract {

    /**
     * Shares its request type with CrewContract.getCrewManagers but returns a CrewListBean.
     */
    void getCrewList(RequestCrewBean bean, HttpCallback<CrewListBean> callback);
}
