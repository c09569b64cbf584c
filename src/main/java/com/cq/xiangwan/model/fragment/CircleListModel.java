/*
 * Loads a page of circles: the RequestCircleList fields are sent through getWithParams to
 * circleListUrl(), and the reply is parsed as ResultCircleList for the callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.RequestCircleList;
import com.cq.xiangwan.entity.circle.ResultCircleList;
import com.cq.xiangwan.mvp.fragment.contract.CircleListContract;

public class CircleListModel implements CircleListContract {
    @Override
    public void getCircleList(RequestCircleList bean, HttpCallback<ResultCircleList> callback) {
        HttpManager.getInstance().getWithParams(ResultCircleList.class, ApiUrls.circleListUrl(),
                bean, callback);
    }
}
