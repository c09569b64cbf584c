package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

/**
 * Declares the same methods as UserXWSiteContract$View, yet the two share no supertype beyond
 * BaseView.
 */
public interface XWEventSiteContract$View extends BaseView {
    void showSiteList(boolean isRefresh, boolean isAll, List<XWEventSiteBean> list);

    void showReview(int position, XWEventSiteReviewBean xwEventSiteReviewBean);

    void updateSiteState(boolean isRefresh, int eventSiteId);

    void showError(String s);

    void showToast(String s);

    void showNotice(String s);
}
