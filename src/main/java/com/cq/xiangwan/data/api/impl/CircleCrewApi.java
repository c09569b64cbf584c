/*
 * Sends the member-management requests of a circle: a paged member list fetched with GET, and two
 * role calls posted as JSON. The request beans are posted as their toString() output, so that
 * output is the JSON the server receives. Unlike CircleApi2.getCrewList, the list call leaves the
 * page size as the caller set it.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewRoleBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;
import com.cq.xiangwan.mvp.activity.contract.CircleCrewContract;

public class CircleCrewApi implements CircleCrewContract {
    @Override
    public void getCrewList(RequestCircleCrewListBean bean, HttpCallback<ResultCircleCrewListBean> callback) {
        HttpManager.getInstance().getWithParams(ResultCircleCrewListBean.class, ApiUrls.circleUserListUrl(), bean, callback);
    }

    @Override
    public void updateCrewRole(RequestCircleCrewRoleBean bean, HttpCallback<String> callback) {
        // The body is bean.toString(), so that method must produce the JSON this endpoint expects.
        HttpManager.getInstance().postJson(String.class, ApiUrls.circleUserRoleUrl(), bean.toString(), callback);
    }

    @Override
    public void addCrewRole(RequestCircleCrewRoleBean bean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.circleUserKickUrl(), bean.toString(), callback);
    }
}
