package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

/**
 * These are the site detail callbacks, covering the detail, follow state, review submission and
 * the paged review list.
 */
public interface XWEventSiteDetailContract$View extends BaseView {
    void showDetailError(String errorMsg);

    void showReviewError(String errorMsg);

    void showSiteDetail(XWEventSiteBean site);

    void showReviewResult(XWEventSiteReviewBean result);

    /**
     * Carries both the follow state and an error message in one call.
     */
    void showFollowResult(boolean isChecked, String errorMsg);

    void showReviewCount(int count);

    void showSubmitError(String error);

    void showRefreshState(boolean isRefresh);

    /**
     * The flags tell the view whether to replace or append the list, and whether more pages
     * remain.
     */
    void showReviewList(boolean isRefresh, boolean isLastPage, List<XWEventSiteReviewBean> reviewList);

    void showFollowError(String errorMsg);
}
