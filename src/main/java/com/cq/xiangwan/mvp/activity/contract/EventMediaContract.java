/*
 * Declares writing a site log: creating the review from a RequestCreateXWEventReviewBean, which
 * returns an XWEventSiteBean, uploading media under an event id, and loading the event's detail.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xweventsite.RequestCreateXWEventReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

import java.util.List;

/**
 * Data API of writing a site log (EventMediaApi): the text, then its pictures or video.
 */
public interface EventMediaContract {

    void createEventReview(RequestCreateXWEventReviewBean reviewBean, HttpCallback<XWEventSiteBean> callback);

    /**
     * Images go as one list in a single call, and a video goes as one MediaData; both uploads
     * report back only a String.
     */
    void uploadEventImages(String eventId, List<MediaData> imageData, HttpCallback<String> callback);

    void uploadEventVideo(String eventId, MediaData mediaData, HttpCallback<String> callback);

    void getEventDetail(String eventId, HttpCallback<XWEventBean> callback);
}
