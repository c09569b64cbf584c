/*
 * MVP contract of one event's site logs: the presenter fills a paged list, attaches a review to a
 * row, changes a row's state and sends messages in three ways.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

/**
 * Site logs of one event. Declares the same view methods as UserXWSiteContract, yet the two share
 * no supertype beyond BaseView.
 */
public interface XWEventSiteContract {

    interface View extends BaseView {
        void showSiteList(boolean isRefresh, boolean isAll, List<XWEventSiteBean> list);

        /**
         * Rows are addressed by list position, so a review or a state change must go to the row at
         * that index.
         */
        void showReview(int position, XWEventSiteReviewBean xwEventSiteReviewBean);

        void updateSiteState(boolean isRefresh, int position);

        void showError(String s);

        void showToast(String s);

        void showNotice(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
