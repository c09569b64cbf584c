/*
 * Requests a user's circle list with one GET and decodes the reply into ResultCircleList for the
 * callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.ResultCircleList;
import com.cq.xiangwan.mvp.fragment.contract.CircleContract;

public class CircleApi implements CircleContract {

    @Override
    public void queryCircleList(String userId, HttpCallback<ResultCircleList> callback) {
        // The id is concatenated without encoding, so a null userId sends the literal text
        // "userId=null".
        HttpManager.getInstance().get(ResultCircleList.class, ApiUrls.getCircleListUrl() + "?userId=" + userId, callback);
    }
}
