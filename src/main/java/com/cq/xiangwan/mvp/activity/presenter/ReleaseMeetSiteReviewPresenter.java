/*
 * Creates a site review, fetches event detail, and uploads images or a video for an event. The two
 * upload methods do not notify the view. Instead they track progress per event id in CacheManager.
 * Each sets the state to 2 and hands off to a callback that sends a publish request when the
 * upload succeeds. The publish callback then sets the state to 0 on success, and a failure at
 * either step sets it to 1.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.data.api.impl.EventMediaApi;
import com.cq.xiangwan.user.CacheManager;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xweventsite.RequestCreateXWEventReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.mvp.activity.contract.ReleaseMeetSiteReviewContract;

import java.util.List;

public class ReleaseMeetSiteReviewPresenter extends BasePresenterImpl<ReleaseMeetSiteReviewContract.View> implements ReleaseMeetSiteReviewContract.Presenter {
    private EventMediaApi eventMediaApi = new EventMediaApi();

    @Override
    public void createEventReview(RequestCreateXWEventReviewBean submitBean) {
        // The created review comes back as an XWEventSiteBean and is shown directly.
        eventMediaApi.createEventReview(submitBean, new HttpCallback<XWEventSiteBean>() {
            @Override
            public void onSuccess(XWEventSiteBean result) {
                if (view != null) {
                    view.showSiteReview(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showSubmitError(message);
                }
            }
        });
    }

    @Override
    public void uploadEventImages(final String eventId, List<MediaData> mediaDataList) {
        // state stays 2 until the upload and the publish request have finished
        CacheManager.getInstance().setXWEventSitePublicState(eventId, 2);
        eventMediaApi.uploadEventImages(eventId, mediaDataList, new ReleaseSiteListCallback(this, eventId));
    }

    @Override
    public void uploadEventVideo(final String eventId, MediaData videoData) {
        CacheManager.getInstance().setXWEventSitePublicState(eventId, 2);
        // Same state handling as uploadEventImages, but uses ReleaseSiteSingleCallback for a
        // single MediaData item.
        eventMediaApi.uploadEventVideo(eventId, videoData, new ReleaseSiteSingleCallback(this, eventId));
    }

    @Override
    public void getEventDetail(final String eventId) {
        // Event detail is fetched through the same EventMediaApi and shown as a review. Failures
        // go to showReviewError, not showSubmitError.
        eventMediaApi.getEventDetail(eventId, new HttpCallback<XWEventBean>() {
            @Override
            public void onSuccess(XWEventBean result) {
                if (view != null) {
                    view.showEventReview(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showReviewError(message);
                }
            }
        });
    }

}
