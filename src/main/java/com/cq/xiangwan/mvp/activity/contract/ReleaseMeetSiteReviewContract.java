/*
 * Site log writing. The presenter fetches the event by id, uploads pictures or a single video for
 * that event, and then submits the log. The view receives the event, the created log, or an error.
 * Review errors and submit errors come through separate callbacks.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.imagepicker.entity.MediaData;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xweventsite.RequestCreateXWEventReviewBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

import java.util.List;

/**
 * Writing a site log (text, pictures or a video) for an event.
 */
public interface ReleaseMeetSiteReviewContract {

    interface View extends BaseView {
        void showReviewError(String response);

        void showSubmitError(String response);

        void showSiteReview(XWEventSiteBean response);

        void showEventReview(XWEventBean xwEventBean);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void createEventReview(RequestCreateXWEventReviewBean submitBean);

        /**
         * Pictures go up as a list in one call, while a video goes up alone through
         * uploadEventVideo. Both name the event by id.
         */
        void uploadEventImages(String eventId, List<MediaData> mediaDataList);

        void uploadEventVideo(String eventId, MediaData videoData);

        void getEventDetail(String eventId);
    }
}
