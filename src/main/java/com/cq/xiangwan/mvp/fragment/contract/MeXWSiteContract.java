/*
 * Declares the view and presenter pair for the user's own site logs. Most presenter actions carry
 * a row position next to the site id, so results can go back to that row. This holds only while
 * the list order stays the same between the call and its result.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

import java.util.List;

/**
 * The user's own site logs ("我的现场"): list, delete, re-publish, like and upload retry.
 */
public interface MeXWSiteContract {

    interface View extends BaseView {
        /**
         * Uses the same flag pair as the other paged lists.
         */
        void showSiteList(boolean isRefresh, boolean isAll, List<XWEventSiteBean> list);

        /**
         * These three calls address one row by position and pass its text, so a shifted list sends the
         * text to the wrong row.
         */
        void showSiteDetail(int position, String s);

        void showSiteReview(int position, String s);

        void showSiteStatus(int position, String s);

        /**
         * Pairs the flag with a position, unlike SceneContract's version, which passes a site id.
         */
        void updateSiteState(boolean isRefresh, int position);

        void showError(String s);

        void showToast(String s);

        void showNotice(String s);

        void showWarning(String s);

        /**
         * The parameter is named position, but it feeds a count; the interface only fixes it as an
         * int.
         */
        void showSiteCount(int position);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * Pages with PaginationRequestVo, not RequestMyActivitysBean.
         */
        void loadMySites(PaginationRequestVo requestVo);

        void publishSite(int position, String siteId);

        /**
         * The position is passed along with the id, so the presenter can address the removed row.
         */
        void deleteSite(int position, String siteId);

        /**
         * The boolean and the bean follow the position, the same order as SceneContract's
         * releaseSceneSite.
         */
        void releaseSite(int position, boolean isOffline, RequestReleaseSiteBean requestVo);

        /**
         * Upload retries are keyed by both position and siteId. Pictures go as a list and video as
         * a single bean.
         */
        void uploadSitePictures(int position, String siteId, List<PictureBean> list);

        void uploadSiteVideo(int position, String siteId, VideoBean video);
    }
}
