package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

public interface UserXWSiteContract$View extends BaseView {
    void showSiteList(boolean isRefresh, boolean isAll, List<XWEventSiteBean> list);

    /**
     * The review is tied to a row position while updateSiteState uses a site id; keep both in
     * step.
     */
    void showReview(int position, XWEventSiteReviewBean xwEventSiteReviewBean);

    void updateSiteState(boolean isRefresh, int eventSiteId);

    void showError(String s);

    void showToast(String s);

    void showNotice(String s);
}
