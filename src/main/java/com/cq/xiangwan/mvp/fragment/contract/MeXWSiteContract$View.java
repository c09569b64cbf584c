package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

import java.util.List;

public interface MeXWSiteContract$View extends BaseView {
    void showSiteList(boolean isRefresh, boolean isAll, List<XWEventSiteBean> list);

    /**
     * These three calls address one row by position and pass its text, so a shifted list sends the
     * text to the wrong row.
     */
    void showSiteDetail(int position, String s);

    void showSiteReview(int position, String s);

    void showSiteStatus(int position, String s);

    /**
     * Unlike the position-based calls above, this one identifies the site by its id.
     */
    void updateSiteState(boolean isRefresh, int eventSiteId);

    void showError(String s);

    void showToast(String s);

    void showNotice(String s);

    void showWarning(String s);

    void showSiteCount(int siteCount);
}
