/*
 * Sends event data to the server in two ways and parses each reply as XWEventBean for the
 * callback. submitEvent posts the bean's own toString() text to activityUrl(). createActivity
 * serializes a CreateActivityBean with Gson and posts it to activityPublishUrl().
 */
package com.cq.xiangwan.data.api.impl;

import com.google.gson.Gson;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.EventContract;

public class EventModel implements EventContract {
    @Override
    public void submitEvent(XWEventBean eventBean, HttpCallback<XWEventBean> userBeanHttpCallback) {
        String url = ApiUrls.activityUrl();
        // The JSON body is exactly what XWEventBean.toString() returns, so changing that method
        // changes what the server receives.
        HttpManager.getInstance().postJson(XWEventBean.class, url, eventBean.toString(), userBeanHttpCallback);
    }

    @Override
    public void createActivity(CreateActivityBean eventBean, HttpCallback<XWEventBean> userBeanHttpCallback) {
        String url = ApiUrls.activityPublishUrl();
        // A new Gson is built on each call and writes fields under their Java names; with default
        // settings, null fields are left out of the body.
        Gson converter = new Gson();
        HttpManager.getInstance().postJson(XWEventBean.class, url, converter.toJson(eventBean), userBeanHttpCallback);
    }
}
