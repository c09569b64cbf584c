/*
 * Declares the asynchronous calls for sending an event form and fetching one event by id.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

/**
 * Data API of the event enrolment form (EventJoinModel).
 */
public interface EventJoinContract {

    /**
     * The callback gets the raw HttpResult, so the caller must read success or failure from it.
     */
    void submitEventForm(List<NameValuePair> nvps, HttpCallback<HttpResult> callback);

    /**
     * Looks up one event by its String id and returns the parsed XWEventBean.
     */
    void getEventById(String eventId, HttpCallback<XWEventBean> callback);
}
