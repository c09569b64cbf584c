/*
 * Drives the user's own event-site list through one EventSiteReviewApi: loading pages, fetching
 * one site's review detail, and publishing or withdrawing a site. The review and release calls
 * take a list position and hand it back to the view on success, so the view can update that row
 * without reloading. The position is captured when the call starts.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.EventSiteReviewApi;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.fragment.contract.UserXWSiteContract;

public class UserXWSitePresenter extends BasePresenterImpl<UserXWSiteContract.View> implements UserXWSiteContract.Presenter {

    private EventSiteReviewApi model = new EventSiteReviewApi();

    /**
     * request is read again on reply, where a pageNum above 0 sets the load-more flag.
     */
    public void loadSites(RequestMyActivitysBean request) {
        model.queryMyEventSites(request, new HttpCallback<ResultXWEventSiteBean>() {
            @Override
            public void onSuccess(ResultXWEventSiteBean result) {
                if (view != null) {
                    // Arguments are load-more, no-more, rows. For no-more, currPage 3 with
                    // totalPage 4 gives true, totalCount 6 under pageSize 10 gives true, and
                    // currPage 0 of 4 with 40 rows gives false.
                    view.showSiteList(request.getPageNum() > 0, result.getCurrPage() >= result.getTotalPage() - 1 || result.getTotalCount() < result.getPageSize(), result.getList());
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
     * position is not sent to the server. It only routes the review result back to the row it came
     * from.
     */
    public void reviewSite(int position, RequestReviewSiteBean request) {
        model.queryReviewSites(request, new HttpCallback<XWEventSiteReviewBean>() {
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
     * release selects publish or withdraw in the model call and is echoed to updateSiteState with
     * the position. The row changes only after onSuccess.
     */
    public void releaseSite(int position, boolean release, RequestReleaseSiteBean request) {
        model.submitReleaseSite(release, request, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.updateSiteState(release, position);
                }
            }

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    view.showNotice(des);
                }
            }
        });
    }
}
