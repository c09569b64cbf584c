/*
 * Declares the asynchronous calls for the user's circles: a paged list, leaving one, counting them
 * and reading one circle's info.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.ResultMeCircleList;
import com.cq.xiangwan.entity.common.PaginationRequestVo;

/**
 * Data API of the user's own circles, implemented by MyCircleModel.
 */
public interface MyCircleContract {
    /**
     * Returns a ResultMeCircleList, which differs from the CircleActivityBean lists that
     * MeCircleContract.View shows.
     */
    void getMyCircles(PaginationRequestVo paginationRequestVo, HttpCallback<ResultMeCircleList> callback);

    void leaveCircle(String circleId, HttpCallback<String> stringHttpCallback);

    /**
     * The count arrives boxed as an Integer through the callback.
     */
    void getCircleCount(HttpCallback<Integer> callback);

    /**
     * Info for one circle is returned as a raw String.
     */
    void getCircleInfo(String circleId, HttpCallback<String> callback);
}
