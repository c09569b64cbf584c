/*
 * Covers circle membership: a member list fetched with a request bean, a relation change posted as
 * JSON to the shared relation URL, and a circle detail fetched by id. Each call is one stateless
 * request through the HttpManager singleton.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.mvp.activity.contract.CircleMemberContract;

/**
 * 接口调用
 *
 */
public class CircleMemberApi implements CircleMemberContract {

    @Override
    public void getCircleCrewList(RequestCircleCrewListBean crewListBean, HttpCallback<ResultCircleCrewListBean> callback) {
        HttpManager.getInstance().getWithParams(ResultCircleCrewListBean.class, ApiUrls.circleUserListUrl(), crewListBean, callback);
    }

    @Override
    public void handleCircleRelation(RequestRelationBean relationBean, HttpCallback<String> callback) {
        // The reply is taken as a plain String, so no bean parsing happens for relation changes.
        HttpManager.getInstance().postJson(String.class, ApiUrls.relationUrl(), relationBean.toString(), callback);
    }

    @Override
    public void getCircleDetail(String circleId, HttpCallback<CircleBean> callback) {
        // The id is concatenated straight into the query string, giving for example ?circleId=42.
        HttpManager.getInstance().get(CircleBean.class, ApiUrls.circleUrl() + "?circleId=" + circleId, callback);
    }

}
