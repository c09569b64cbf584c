/*
 * Backs an event-site detail screen, passing five operations to one XWEventSiteApi: paging site
 * reviews, submitting a review, loading the site record, releasing the site and deleting a review.
 * Each call is asynchronous, and its HttpCallback forwards the outcome to a paired view method,
 * dropping it when view is null by then. Values known before the request, such as the page number,
 * the list position or the release flag, are captured by the callbacks and handed back to the view
 * with the reply.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.data.api.impl.XWEventSiteApi;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.activity.contract.XWEventSiteDetailContract;

public class XWEventSiteDetailPresenter extends BasePresenterImpl<XWEventSiteDetailContract.View> implements XWEventSiteDetailContract.Presenter {
    private XWEventSiteApi xwEventSiteRepository = new XWEventSiteApi();

    @Override
    public void loadSiteList(RequestSiteBean requestSiteBean) {
        xwEventSiteRepository.getSiteReviews(requestSiteBean, new HttpCallback<ResultXWEventSiteReviewBean>() {
            @Override
            public void onSuccess(ResultXWEventSiteReviewBean result) {
                // pageNum 0 makes the first argument false, and pageNum 1 or more makes it true.
                // For the last-page test, totalPage 5 with currPage 4 gives 4 >= 4 and so true,
                // while currPage 3 gives false. A result with pageSize 20 and totalCount 15 counts
                // as last whatever the page numbers, but totalCount 20 does not meet that second
                // clause because the comparison is strict.
                if (view != null) {
                    // second argument: whether this is the last page
                    view.showSiteList(requestSiteBean.getPageNum() > 0, result.getCurrPage() >= result.getTotalPage() - 1 || result.getPageSize() > result.getTotalCount(), result.getList());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.showSiteListError(errorMessage);
                }
            }
        });
    }

    @Override
    public void loadSiteReview(RequestReviewSiteBean requestReviewSiteBean) {
        // The review bean returned by the server goes to showSiteReview as is.
        xwEventSiteRepository.submitSiteReview(requestReviewSiteBean, new HttpCallback<XWEventSiteReviewBean>() {
            @Override
            public void onSuccess(XWEventSiteReviewBean result) {
                if (view != null) {
                    view.showSiteReview(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.showSiteReviewError(errorMessage);
                }
            }
        });
    }

    @Override
    public void loadSiteDetail(String siteId) {
        xwEventSiteRepository.getEventSiteLog(siteId, new HttpCallback<XWEventSiteBean>() {
            @Override
            public void onSuccess(XWEventSiteBean result) {
                if (view != null) {
                    // A reply without a body is shown as the localized network_error message, so
                    // showSiteDetail is only reached with a non-null bean.
                    if (result != null) {
                        view.showSiteDetail(result);
                    } else {
                        view.showSiteDetailError(AppUtils.getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.showSiteDetailError(errorMessage);
                }
            }
        });
    }

    @Override
    public void releaseSite(boolean releaseVideo, RequestReleaseSiteBean requestReleaseSite) {
        // releaseVideo is passed both to the API and back to the view on either outcome, so one
        // pair of view methods serves both values of the flag.
        xwEventSiteRepository.releaseSite(releaseVideo, requestReleaseSite, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.onSiteReleased(releaseVideo);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onSiteReleaseError(releaseVideo, errorMessage);
                }
            }
        });
    }

    @Override
    public void removeSite(int position, String reviewId) {
        // Only the review id goes to the server; position is kept for onSiteRemoved so the view
        // can drop that row, and it is not passed on failure.
        xwEventSiteRepository.deleteSiteReview(reviewId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.onSiteRemoved(position);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onSiteRemoveError(errorMessage);
                }
            }
        });
    }
}
