/*
 * Lists an activity's event sites page by page, fetches a site's review detail, and publishes or
 * withdraws a site, all through one EventSiteModel. The review and release calls carry the row
 * position through to the view callback, so only that row changes on success. Each callback skips
 * the view when it is null.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.EventSiteModel;
import com.cq.xiangwan.entity.xwevent.RequestActivitySiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.fragment.contract.XWEventSiteContract;

public class XWEventSitePresenter extends BasePresenterImpl<XWEventSiteContract.View> implements XWEventSiteContract.Presenter {

    private EventSiteModel model = new EventSiteModel();

    /**
     * request is read again when the reply arrives, so its pageNum and pageSize at that moment
     * decide both paging flags.
     */
    public void loadSites(RequestActivitySiteBean request) {
        model.getEventSite(request, new HttpCallback<ResultXWEventSiteBean>() {
            @Override
            public void onSuccess(ResultXWEventSiteBean result) {
                if (view != null) {
                    // Here no-more is taken from the request, not from currPage. Example: pageNum
                    // 2 with totalPage 3 means no more, and so does totalCount 4 with pageSize 10.
                    // No-more is the first argument and load-more the second.
                    view.showSiteList(result.getTotalCount() < request.getPageSize() || request.getPageNum() >= result.getTotalPage() - 1, request.getPageNum() > 0, result.getList());
                }
            }

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    view.showError(des);
                }
            }
        });
    }

    /**
     * position is not sent to the server. It is handed back with the review result so the view
     * knows which row the result belongs to.
     */
    public void reviewSite(int position, RequestReviewSiteBean request) {
        model.reviewEventSite(request, new HttpCallback<XWEventSiteReviewBean>() {
            @Override
            public void onSuccess(XWEventSiteReviewBean result) {
                if (view != null) {
                    view.showReview(position, result);
                }
            }

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    view.showToast(des);
                }
            }
        });
    }

    /**
     * release chooses which operation the model runs and is echoed to updateSiteState with the
     * position. The view changes that row only after onSuccess.
     */
    public void releaseSite(int position, boolean release, RequestReleaseSiteBean request) {
        model.releaseEventSite(release, request, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.updateSiteState(release, position);
                }
            }

            @Override
            public void onError(int status, String des) {
                // Release failures go to showNotice while review failures go to showToast, so each
                // kind of failure reaches its own view method.
                if (view != null) {
                    view.showNotice(des);
                }
            }
        });
    }
}
