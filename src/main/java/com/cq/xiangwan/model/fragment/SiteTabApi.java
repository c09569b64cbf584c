/*
 * Fetches the site screen's tabs with one GET that takes no parameters, and passes the decoded
 * ResultSiteTabBean to the callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xweventsite.ResultSiteTabBean;
import com.cq.xiangwan.mvp.fragment.contract.SiteTabContract;

public class SiteTabApi implements SiteTabContract {

    @Override
    public void querySiteTabs(HttpCallback<ResultSiteTabBean> httpCallback) {
        HttpManager.getInstance().get(ResultSiteTabBean.class, ApiUrls.getSiteTabUrl(), httpCallback);
    }
}
