/*
 * Ties a circle verify-request screen together. The Presenter drives the top-level data calls that
 * load a page of requests, load the verify summary and delete a request. The View then receives
 * list pages, a count or a message for each kind of failure.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.circle.RequestDeleteVerifyCircleBean;
import com.cq.xiangwan.entity.circle.ResultCircleVerifyBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;

import java.util.List;

/**
 * Circle verify list contract; the top-level methods are the data API that CircleVerifyApi implements.
 */
public interface CircleVerifyContract {

    void getVerifyList(PaginationRequestVo vo, HttpCallback<ResultCircleVerifyBean> callback);

    void deleteVerifyCircle(RequestDeleteVerifyCircleBean bean, HttpCallback<String> callback);

    void getVerifyInfo(HttpCallback<CircleVerifyBean> callback);

    interface View extends BaseView {
        void showVerifyCount(int verifyCount);

        void showApproveError(String errorMsg);

        void showVerifyEmpty();

        /**
         * hasNextPage and lastPage are passed as two separate flags; dataList holds the items of
         * the page.
         */
        void showVerifyList(boolean hasNextPage, boolean lastPage, List<CircleVerifyBean> dataList);

        void showVerifyError(String errorMsg);

        void showRejectError(String errorMsg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadVerifyList(PaginationRequestVo vo);

        void loadVerifyInfo();

        /**
         * Takes the verify id as an int and the user id as a String.
         */
        void removeVerifyRequest(int verifyId, String userId);
    }
}
