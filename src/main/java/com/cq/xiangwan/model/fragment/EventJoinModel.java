/*
 * Submits an event form and fetches event data by id. The form is posted as name-value pairs and
 * parsed into the framework's HttpResult. The by-id call builds an XWEventBean holding only the id
 * and posts it as Gson JSON.
 */
package com.cq.xiangwan.model.fragment;

import com.google.gson.Gson;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.EventJoinContract;

import java.util.List;

public class EventJoinModel implements EventJoinContract {
    @Override
    public void submitEventForm(List<NameValuePair> nvps, HttpCallback<HttpResult> callback) {
        HttpManager.getInstance().postForm(HttpResult.class,
                ApiUrls.activityVoiceUrl(), nvps, callback);
    }

    @Override
    public void getEventById(String eventId, HttpCallback<XWEventBean> callback) {
        // Only activityId is set, so Gson's default handling leaves null object fields out of the
        // body, while any primitive fields still appear with their default values.
        XWEventBean bean = new XWEventBean();
        bean.setActivityId(eventId);
        Gson converter = new Gson();
        HttpManager.getInstance().postJson(XWEventBean.class,
                ApiUrls.activityVoiceDeleteUrl(), converter.toJson(bean), callback);
    }
}
