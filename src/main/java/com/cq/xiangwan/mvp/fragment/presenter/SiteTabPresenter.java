/*
 * Loads the venue tab list from SiteTabApi. It falls back to a fixed set of four tabs when the
 * server returns an empty list or the request fails, so every path that reaches the view passes
 * showSiteTabs a non-empty list.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import androidx.annotation.NonNull;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.model.fragment.SiteTabApi;
import com.cq.xiangwan.entity.xweventsite.ResultSiteTabBean;
import com.cq.xiangwan.entity.xweventsite.SiteTabBean;
import com.cq.xiangwan.mvp.fragment.contract.SiteTabContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点标签Presenter
 */
public class SiteTabPresenter extends BasePresenterImpl<SiteTabContract.View> implements SiteTabContract.Presenter {

    private SiteTabApi siteTabModel = new SiteTabApi();

    @NonNull
    private List<SiteTabBean> buildDefaultTabs() {
        List<SiteTabBean> datas = new ArrayList<>();
        datas.add(new SiteTabBean(1, AppUtils.getString(R.string.xw_event_site_recommend)));
        datas.add(new SiteTabBean(0, AppUtils.getString(R.string.xw_event_site_fresh)));
        datas.add(new SiteTabBean(2, AppUtils.getString(R.string.xw_event_site_campus), 7));
        datas.add(new SiteTabBean(3, AppUtils.getString(R.string.xw_event_site_follow)));

        return datas;
    }

    @Override
    public void loadSiteTabs() {
        siteTabModel.querySiteTabs(new HttpCallback<ResultSiteTabBean>() {
            @Override
            public void onSuccess(ResultSiteTabBean result) {
                if(view != null) {
                    // An empty list from the server is handled the same way as an error and
                    // replaced by the defaults.
                    if (RegexUtils.isListEmpty(result.getList())) {
                        view.showSiteTabs(buildDefaultTabs());
                    } else {
                        view.showSiteTabs(result.getList());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showSiteTabs(buildDefaultTabs());
            }
        });
    }

}
