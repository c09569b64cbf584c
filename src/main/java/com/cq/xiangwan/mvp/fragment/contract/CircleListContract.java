/*
 * Declares one asynchronous call that fetches a page of circles from a RequestCircleList.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.RequestCircleList;
import com.cq.xiangwan.entity.circle.ResultCircleList;

/**
 * Data API of the paged circle list, implemented by CircleListModel.
 */
public interface CircleListContract {
    /**
     * The outcome arrives only through the callback.
     */
    void getCircleList(RequestCircleList bean, HttpCallback<ResultCircleList> callback);
}
