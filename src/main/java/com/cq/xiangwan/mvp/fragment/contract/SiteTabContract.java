/*
 * Pairs a site-tab data call with a view and presenter that load and show the tabs.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.xweventsite.ResultSiteTabBean;
import com.cq.xiangwan.entity.xweventsite.SiteTabBean;

import java.util.List;

/**
 * Tabs of the site page; the top-level method is the data API that SiteTabApi implements.
 */
public interface SiteTabContract {

    /**
     * Returns a ResultSiteTabBean, while the view takes List<SiteTabBean>, so the tabs have to be
     * taken out of the result.
     */
    void querySiteTabs(HttpCallback<ResultSiteTabBean> httpCallback);

    /**
     * Only delivers tabs; no error callback is declared in this contract.
     */
    interface View extends BaseView {
        void showSiteTabs(List<SiteTabBean> list);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * Takes no arguments, so every call requests the same full tab set.
         */
        void loadSiteTabs();
    }
}
