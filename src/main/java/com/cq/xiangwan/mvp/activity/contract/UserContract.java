/*
 * Declares another user's home-page calls: the profile by user id, that user's activities from a
 * RequestMyActivitysBean, and a relation change answered with a String.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.user.UserOtherBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Data API of another user's home page, implemented by UserApi.
 */
public interface UserContract {

    void getUserOtherInfo(String userId, HttpCallback<UserOtherBean> callback);

    /**
     * The activities call yields a single XWEventBean, not a list type.
     */
    void getMyActivities(RequestMyActivitysBean myActivitysBean, HttpCallback<XWEventBean> callback);

    void handleUserRelation(RequestRelationBean otherUserRelationBean, HttpCallback<String> callback);
}
