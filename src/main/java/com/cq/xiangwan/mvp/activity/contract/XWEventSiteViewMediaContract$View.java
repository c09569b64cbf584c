package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.ResultActLogMediaListBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

/**
 * These are the media viewer callbacks. Like state is addressed by list position, and deletion by
 * picture id.
 */
public interface XWEventSiteViewMediaContract$View extends BaseView {
    void showLikeState(int position, boolean isLiked);

    /**
     * Reports the like outcome for one item along with any error message.
     */
    void showLikeResult(int position, boolean isLiked, String errorMsg);

    void showReviewItem(XWEventSiteReviewBean result);

    /**
     * The isRefresh flag tells the view whether the media list replaces or extends what is shown.
     */
    void showMediaList(boolean isRefresh, ResultActLogMediaListBean result);

    void showDeleteSuccess(int logPicId);

    void showReviewList(boolean isRefresh, boolean isLastPage, List<XWEventSiteReviewBean> reviewList);

    void showLikeError(String errorMsg);

    void showMediaError(String errorMsg);
}
