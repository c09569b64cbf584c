/*
 * Loads an activity's crew list by sending the RequestCrewBean fields through getWithParams to
 * activityCrewsUrl() and parsing the reply as CrewListBean.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xwevent.CrewListBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.fragment.contract.CrewListContract;

public class CrewListModel implements CrewListContract {
    @Override
    public void getCrewList(RequestCrewBean bean, HttpCallback<CrewListBean> callback) {
        HttpManager.getInstance().getWithParams(CrewListBean.class, ApiUrls.activityCrewsUrl(),
                bean, callback);
    }
}
