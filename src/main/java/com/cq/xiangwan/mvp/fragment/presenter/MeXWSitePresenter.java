/*
 * Presenter for the user's own venue list. It pages venues, publishes them, sends
 * releaseSiteWithText and release or offline requests, and uploads pictures or a video, all
 * through one EventReleaseApi. Publishing and both uploads also write a per-site public state,
 * keyed by siteId, into the CacheManager singleton. Those cache writes sit outside the view null
 * check, so they happen even when no view is attached.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.EventReleaseApi;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.mvp.fragment.contract.MeXWSiteContract;
import com.cq.xiangwan.user.CacheManager;

import java.util.List;

/**
 * 我的场地Presenter
 */
public class MeXWSitePresenter extends BasePresenterImpl<MeXWSiteContract.View> implements MeXWSiteContract.Presenter {

    /**
     * Single API instance used by all six requests.
     */
    private EventReleaseApi siteModel = new EventReleaseApi();// 场地接口
    @Override
    public void loadMySites(final PaginationRequestVo requestVo) {
        siteModel.queryEventSites(requestVo, new HttpCallback<ResultXWEventSiteBean>() {
            @Override
            public void onSuccess(ResultXWEventSiteBean result) {
                // The argument order differs from the event list: "more than the first page" comes
                // first, then "no more pages". Pages are zero-based, so the end is currPage >= totalPage - 1
                // and currPage 2 of 3 ends the list. It also ends when the response pageSize
                // exceeds the requested one.
                if(view != null) view.showSiteList(requestVo.getPageNum() > 0
                        , result.getCurrPage() >= result.getTotalPage() - 1
                                || result.getPageSize() > requestVo.getPageSize()
                        , result.getList());
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showWarning(msg);
            }
        });
    }

    @Override
    public void publishSite(final int position, final String siteId) {
        siteModel.releaseSite(siteId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The view is notified before the cache write, so code inside showSiteCount that
                // reads the cache still sees the older state for this siteId.
                if(view != null) view.showSiteCount(position);
                // 状态：0 成功，1 失败
                CacheManager.getInstance().setXWEventSitePublicState(siteId, 0);

            }

            @Override
            public void onError(int code, String msg) {
                // On failure the server message goes to showSiteReview with the position, and the
                // cache then marks the site as 1.
                if(view != null) view.showSiteReview(position, msg);
                CacheManager.getInstance().setXWEventSitePublicState(siteId, 1);
            }
        });
    }

    @Override
    public void deleteSite(final int position, final String siteId) {
        // Position is passed to the model as well as siteId, and both are returned to
        // showSiteStatus on success.
        siteModel.releaseSiteWithText(position, siteId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null) view.showSiteStatus(position, siteId);
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showNotice(msg);
            }
        });
    }

    @Override
    public void releaseSite(final int position, final boolean isOffline, RequestReleaseSiteBean requestVo) {
        siteModel.submitReleaseSite(isOffline, requestVo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null) view.updateSiteState(isOffline, position);
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showToast(msg);
            }
        });
    }



    @Override
    public void uploadSitePictures(final int position, final String siteId, List<PictureBean> list) {
        siteModel.uploadPictures(siteId, list, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Here the cache is written before the view is notified, so showSiteDetail already
                // sees state 0 for this siteId.
                CacheManager.getInstance().setXWEventSitePublicState(siteId, 0);
                if(view != null) view.showSiteDetail(position, siteId);
            }

            @Override
            public void onError(int code, String msg) {
                CacheManager.getInstance().setXWEventSitePublicState(siteId, 1);
                if(view != null) view.showError(msg);
            }
        });
    }

    @Override
    public void uploadSiteVideo(final int position, final String siteId, VideoBean video) {
        // Same flow as uploadSitePictures, with one VideoBean in place of the picture list and the
        // same cache states 0 and 1.
        siteModel.uploadVideo(siteId, video, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CacheManager.getInstance().setXWEventSitePublicState(siteId, 0);
                if(view != null) view.showSiteDetail(position, siteId);
            }

            @Override
            public void onError(int code, String msg) {
                CacheManager.getInstance().setXWEventSitePublicState(siteId, 1);
                if(view != null) view.showError(msg);
            }
        });
    }
}
