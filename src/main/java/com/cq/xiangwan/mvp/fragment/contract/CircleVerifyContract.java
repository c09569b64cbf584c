/*
 * Declares the asynchronous calls for listing pending crew requests and acting on one of them.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleVerifyBean;

/**
 * Data API of the crew requests waiting for a circle admin, implemented by CircleVerifyModel.
 */
public interface CircleVerifyContract {
    /**
     * Returns the page wrapped in a ResultCircleVerifyBean, not a bare list.
     */
    void getCircleCrewList(RequestCircleCrewListBean bean, HttpCallback<ResultCircleVerifyBean> callback);

    /**
     * actionType is a bare int whose values are not defined here. The result is a
     * CircleVerifyBean, the same type CircleCrewVerifyContract.View lists.
     */
    void verifyCircle(int actionType, String rid, HttpCallback<CircleVerifyBean> callback);
}
