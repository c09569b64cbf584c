/*
 * Pairs a circle-list data call with a view and presenter for showing circle activities.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.circle.ResultCircleList;

import java.util.List;

/**
 * Circle list contract; the top-level method is the data API that model.fragment.CircleApi implements.
 */
public interface CircleContract {

    /**
     * Returns a ResultCircleList, while the View takes CircleActivityBean lists; the types differ,
     * so something between them has to map one to the other.
     */
    void queryCircleList(String userId, HttpCallback<ResultCircleList> callback);

    /**
     * Only a paged list and an error path; there is no toast or notice callback.
     */
    interface View extends BaseView {

        void showActivityList(boolean isRefresh, boolean isAll, List<CircleActivityBean> list);

        /**
         * This is the only failure channel the view declares.
         */
        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
