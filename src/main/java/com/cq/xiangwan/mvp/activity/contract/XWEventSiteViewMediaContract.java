/*
 * Media viewer for a site. The presenter loads media lists and pages, loads reviews, likes by
 * position, and removes reviews by position and id. The view gets the media list with a scroll
 * flag, and reviews with scroll and has-more flags. It also gets like results and failures
 * addressed by position, one added or removed review, and two separate error callbacks.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultActLogMediaListBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

/**
 * These are the media viewer callbacks. Like state and review removal are addressed by list
 * position.
 */
public interface XWEventSiteViewMediaContract {

    interface View extends BaseView {
        /**
         * The flag tells the view whether the media list starts over or extends what is shown.
         */
        void showMediaList(boolean scrollToTop, ResultActLogMediaListBean resultData);

        void onRequestFailed(String errorMsg);

        void onLikeChanged(int position, boolean like);

        /**
         * Carries the position and the attempted state with the error, so the view can restore
         * that item's previous state.
         */
        void onLikeFailed(int position, boolean like, String errorMsg);

        void addReview(XWEventSiteReviewBean review);

        void removeReview(int position);

        void showReviews(boolean scrollToTop, boolean hasMore, List<XWEventSiteReviewBean> reviews);

        void onError(String msg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * restart asks for the list from the start. loadMediaPage takes the same request type with
         * no flag, for fetching a further page.
         */
        void loadMediaList(boolean restart, RequestSiteBean requestSiteBean);

        /**
         * isRelease is the state to set. The result comes back to onLikeChanged or onLikeFailed
         * under the same position.
         */
        void releaseMedia(int position, boolean isRelease, RequestReleaseSiteBean requestReleaseSiteBean);

        void loadMediaReview(RequestReviewSiteBean requestReviewSiteBean);

        void removeMedia(int position, String reviewId);

        void loadMediaPage(RequestSiteBean requestSiteBean);
    }
}
