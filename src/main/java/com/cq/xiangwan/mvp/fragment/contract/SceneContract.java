/*
 * Declares the view and presenter pair for a scene screen. It shows banners and a paged site list,
 * reviews a row by position, and updates a site by id.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.find.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

public interface SceneContract {

    /**
     * Declares the same site list, review and update callbacks as UserXWSiteContract$View and
     * XWEventSiteContract$View, plus banners.
     */
    interface View extends BaseView {
        /**
         * Takes a list of banners, where DirectContract takes a single one.
         */
        void showBanners(List<AdBannerBean> list);

        /**
         * Targets a site by id, while showReview targets a row by position.
         */
        void updateSiteState(boolean isRefresh, int eventSiteId);

        void showReview(int position, XWEventSiteReviewBean xwEventSiteReviewBean);

        /**
         * Uses the same flag pair as the other paged lists.
         */
        void showSiteList(boolean isRefresh, boolean isAll, List<XWEventSiteBean> list);

        /**
         * Toast, error and notice are separate String channels.
         */
        void showToast(String s);

        void showError(String s);

        void showNotice(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * Takes the RequestSiteBean from the find package, as EventSiteContract.querySites does.
         */
        void loadSites(RequestSiteBean requestVo);

        /**
         * The position goes back to showReview, so the row must still be at that position when the
         * result arrives.
         */
        void reviewSite(int position, RequestReviewSiteBean requestVo);

        /**
         * Has the same argument order as MeXWSiteContract's releaseSite, with a different method
         * name.
         */
        void releaseSceneSite(int position, boolean isOffline, RequestReleaseSiteBean requestVo);

        /**
         * code is a bare int whose values are not defined in this interface.
         */
        void loadBanners(int code);
    }
}
