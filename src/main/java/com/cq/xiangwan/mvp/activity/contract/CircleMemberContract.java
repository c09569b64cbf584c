/*
 * Declares the calls behind a circle's member list: fetching crew with a request bean, changing a
 * relation described by a RequestRelationBean, and loading the circle's details by id. Results
 * arrive through each HttpCallback, and the relation change yields only a String.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;
import com.cq.xiangwan.entity.common.RequestRelationBean;

/**
 * Data API of the circle member list, implemented by CircleMemberApi.
 */
public interface CircleMemberContract {
    void getCircleCrewList(RequestCircleCrewListBean crewListBean, HttpCallback<ResultCircleCrewListBean> callback);

    void handleCircleRelation(RequestRelationBean relationBean, HttpCallback<String> callback);

    void getCircleDetail(String circleId, HttpCallback<CircleBean> callback);
}
