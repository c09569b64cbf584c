/*
 * Backs a media-viewing screen for an event site, sending five requests through one
 * XWEventSiteMediaApi: loading the media list, releasing a media item, submitting a review,
 * deleting a review and paging reviews. Each method makes one asynchronous call whose HttpCallback
 * hands the outcome to the view, dropping it when view is null at that time. Caller-side values
 * such as restart, position and isRelease are captured by the callbacks and returned to the view
 * with the reply. Of these, only isRelease is also sent to the API.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.XWEventSiteMediaApi;
import com.cq.xiangwan.entity.xweventsite.RequestReleaseSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestReviewSiteBean;
import com.cq.xiangwan.entity.xweventsite.RequestSiteBean;
import com.cq.xiangwan.entity.xweventsite.ResultActLogMediaListBean;
import com.cq.xiangwan.entity.xweventsite.ResultXWEventSiteReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;
import com.cq.xiangwan.mvp.activity.contract.XWEventSiteViewMediaContract;

public class XWEventSiteViewMediaPresenter extends BasePresenterImpl<XWEventSiteViewMediaContract.View> implements XWEventSiteViewMediaContract.Presenter {
    private XWEventSiteMediaApi xwEventSiteMediaRepository = new XWEventSiteMediaApi();

    @Override
    public void loadMediaList(boolean restart, RequestSiteBean requestSiteBean) {
        // restart is not sent with the request; it is handed to showMediaList beside the whole
        // result bean. Failures go to onRequestFailed rather than the onError shared by the review
        // calls.
        xwEventSiteMediaRepository.getSiteMediaList(requestSiteBean, new HttpCallback<ResultActLogMediaListBean>() {
            @Override
            public void onSuccess(ResultActLogMediaListBean result) {
                if (view != null) {
                    view.showMediaList(restart, result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onRequestFailed(errorMessage);
                }
            }
        });
    }

    @Override
    public void releaseMedia(int position, boolean isRelease, RequestReleaseSiteBean requestReleaseSiteBean) {
        // The API call is releaseSite, and the view is notified through onLikeChanged or
        // onLikeFailed. Both get position and isRelease back so the view can find the item and the
        // state that was requested.
        xwEventSiteMediaRepository.releaseSite(isRelease, requestReleaseSiteBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.onLikeChanged(position, isRelease);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onLikeFailed(position, isRelease, errorMessage);
                }
            }
        });
    }

    @Override
    public void loadMediaReview(RequestReviewSiteBean requestReviewSiteBean) {
        xwEventSiteMediaRepository.submitSiteReview(requestReviewSiteBean, new HttpCallback<XWEventSiteReviewBean>() {
            @Override
            public void onSuccess(XWEventSiteReviewBean result) {
                // addReview receives the review bean returned by the server as is.
                if (view != null) {
                    view.addReview(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onError(errorMessage);
                }
            }
        });
    }

    @Override
    public void removeMedia(int position, String reviewId) {
        xwEventSiteMediaRepository.deleteSiteReview(reviewId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.removeReview(position);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // removeMedia, loadMediaReview and loadMediaPage all report failures through
                // onError, so the callback alone does not say which request failed.
                if (view != null) {
                    view.onError(errorMessage);
                }
            }
        });
    }

    @Override
    public void loadMediaPage(RequestSiteBean requestSiteBean) {
        xwEventSiteMediaRepository.getSiteReviews(requestSiteBean, new HttpCallback<ResultXWEventSiteReviewBean>() {
            @Override
            public void onSuccess(ResultXWEventSiteReviewBean result) {
                // Same test as in the site detail presenter: pageNum 2 gives true for the first
                // argument. With totalPage 3, currPage 2 gives 2 >= 2 and so counts as the last
                // page, and pageSize 10 with totalCount 8 is also last regardless of currPage.
                if (view != null) {
                    // second argument: whether this is the last page
                    view.showReviews(requestSiteBean.getPageNum() > 0, result.getCurrPage() >= result.getTotalPage() - 1 || result.getPageSize() > result.getTotalCount(), result.getList());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onError(errorMessage);
                }
            }
        });
    }
}
