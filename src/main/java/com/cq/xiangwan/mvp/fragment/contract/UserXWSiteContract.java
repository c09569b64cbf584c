/*
 * MVP contract of a paged site-log list that also attaches reviews and changes row state. The
 * presenter answers only through the View and addresses single rows by their list position.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

/**
 * Site logs on another user's home page.
 */
public interface UserXWSiteContract {

    interface View extends BaseView {
        void showSiteList(boolean isRefresh, boolean isAll, List<XWEventSiteBean> list);

        /**
         * The review and the like state are tied to a row position; keep both in step.
         */
        void showReview(int position, XWEventSiteReviewBean xwEventSiteReviewBean);

        void updateSiteState(boolean isRefresh, int position);

        void showError(String s);

        /**
         * There are three separate message callbacks, each taking only the text, so the presenter
         * chooses how a message is shown by which one it calls.
         */
        void showToast(String s);

        void showNotice(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
