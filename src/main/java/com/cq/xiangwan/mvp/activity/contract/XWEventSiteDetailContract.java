/*
 * Event site detail screen. The presenter loads the site by id, a paged list with a
 * RequestSiteBean, and reviews with a RequestReviewSiteBean. It also likes or releases with a
 * flag, and removes a review by list position and id. Each request has its own success and error
 * callback on the view. The like callbacks carry the intended state, so the view knows which state
 * to keep or roll back.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

/**
 * These are the site detail callbacks, covering the detail, like state, review submission and
 * the paged review list.
 */
public interface XWEventSiteDetailContract {

    interface View extends BaseView {
        void showSiteDetail(XWEventSiteBean site);

        void showSiteDetailError(String error);

        /**
         * The flags tell the view whether to append to the list, and whether it is the last page.
         */
        void showSiteList(boolean loadMore, boolean isLastPage, List<XWEventSiteReviewBean> list);

        void showSiteListError(String error);

        void showSiteReview(XWEventSiteReviewBean result);

        void showSiteReviewError(String error);

        /**
         * liked is the state the request set, so the view can settle its toggle without reloading.
         */
        void onSiteReleased(boolean liked);

        /**
         * Repeats the attempted state next to the error, so the view can undo an optimistic
         * toggle.
         */
        void onSiteReleaseError(boolean liked, String error);

        /**
         * Only the position comes back, so the view must still hold the list in the same order as
         * when removeSite was called.
         */
        void onSiteRemoved(int position);

        void onSiteRemoveError(String error);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadSiteList(RequestSiteBean requestSiteBean);

        void loadSiteReview(RequestReviewSiteBean requestReviewSiteBean);

        void loadSiteDetail(String siteId);

        /**
         * The boolean picks between two kinds of request sharing the same request body.
         */
        void releaseSite(boolean releaseVideo, RequestReleaseSiteBean requestReleaseSite);

        void removeSite(int position, String reviewId);
    }
}
