/*
 * Loads another user's profile and activity list and changes the relation with that user. The
 * relation call shares the relation URL and bean type with CircleMemberApi.handleCircleRelation.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.user.UserOtherBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.UserContract;

/**
 * 接口调用
 *
 */
public class UserApi implements UserContract {

    @Override
    public void getUserOtherInfo(String userId, HttpCallback<UserOtherBean> callback) {
        // The user id is concatenated into the query, for example ?userId=15.
        HttpManager.getInstance().get(UserOtherBean.class, ApiUrls.otherUrl() + "?userId=" + userId, callback);
    }

    @Override
    public void getMyActivities(RequestMyActivitysBean myActivitysBean, HttpCallback<XWEventBean> callback) {
        // The reply is parsed as XWEventBean, the same type used for a single event's detail.
        HttpManager.getInstance().getWithParams(XWEventBean.class, ApiUrls.otherActivityUrl(), myActivitysBean, callback);
    }

    @Override
    public void handleUserRelation(RequestRelationBean otherUserRelationBean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.relationUrl(), otherUserRelationBean.toString(), callback);
    }

}
