/*
 * Loads the member list of an event with one GET request, passing the RequestCrewBean to
 * getWithParams with the URL from ApiUrls.meImGroupMemberUrl(), and returns the CrewListBean
 * through the callback.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xwevent.CrewListBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.activity.contract.CrewListContract;

public class CrewListApi implements CrewListContract {
    @Override
    public void getEventCrewList(RequestCrewBean bean, HttpCallback<CrewListBean> callback) {
        HttpManager.getInstance().getWithParams(CrewListBean.class, ApiUrls.meImGroupMemberUrl(), bean, callback);
    }
}
