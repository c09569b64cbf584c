/*
 * Presenter for the venue home page. It drives four requests through one EventSiteApi: paged venue
 * lists, a venue review query, releasing or taking a venue offline, and banners by type. On
 * success the list and banner paths turn a null result into an empty list, so the view always
 * receives data. Banners also fall back to an empty list on error, so only the list, review and
 * release requests report failures.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.EventSiteApi;
import com.cq.xiangwan.entity.common.ResultBannerListBean;
import com.cq.xiangwan.entity.find.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.fragment.contract.SceneContract;

import java.util.ArrayList;

/**
 * 场地主页Presenter
 */
public class ScenePresenter extends BasePresenterImpl<SceneContract.View> implements SceneContract.Presenter {

    private EventSiteApi sceneModel = new EventSiteApi(); // 场地模型

    @Override
    public void loadSites(final RequestSiteBean requestVo) {
        sceneModel.querySites(requestVo, new HttpCallback<ResultXWEventSiteBean>() {
            @Override
            public void onSuccess(ResultXWEventSiteBean result) {
                if (view != null) {
                    if (result != null) {
                        // The first flag means no further page: currPage has reached totalPage -
                        // 1, or totalCount is below pageSize. With totalCount 3 and pageSize 20 it
                        // is true. The second flag is true when the request was for a page past 0.
                        // This order is the reverse of MeXWSitePresenter's, which passes the page
                        // flag first.
                        view.showSiteList(result.getCurrPage() >= result.getTotalPage() - 1
                                || result.getTotalCount() < result.getPageSize()
                                , requestVo.getPageNum() > 0
                                , result.getList());
                    } else {
                        // A null result is shown as an empty list flagged as the last page and as
                        // not past page 0.
                        view.showSiteList(true, false, new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showError(msg);
            }
        });
    }

    @Override
    public void reviewSite(final int position, RequestReviewSiteBean requestVo) {
        sceneModel.queryReviewSites(requestVo, new HttpCallback<XWEventSiteReviewBean>() {
            @Override
            public void onSuccess(XWEventSiteReviewBean result) {
                // The caller's position is returned to the view together with the review result.
                if( view != null) view.showReview(position, result);
            }

            @Override
            public void onError(int code, String msg) {
                if( view != null) view.showToast(msg);
            }
        });
    }

    @Override
    public void releaseSceneSite(final int position, final boolean isOffline, RequestReleaseSiteBean requestVo) {
        // isOffline and position are passed back unchanged to updateSiteState.
        sceneModel.submitReleaseSite(isOffline, requestVo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null) view.updateSiteState(isOffline, position);
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) view.showNotice(msg);
            }
        });
    }

    @Override
    public void loadBanners(int code) {
        // The method's code parameter is the banner type and goes straight to queryBannersByType;
        // inside onError, the callback's own code parameter shadows it.
        sceneModel.queryBannersByType(code, new HttpCallback<ResultBannerListBean>() {
            @Override
            public void onSuccess(ResultBannerListBean result) {
                if(view != null) {
                    if (result != null) {
                        view.showBanners(result.getList());
                    } else {
                        view.showBanners(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors are turned into an empty banner list, so the view never shows a banner
                // error.
                if (view != null) view.showBanners(new ArrayList<>());
            }
        });
    }

}
