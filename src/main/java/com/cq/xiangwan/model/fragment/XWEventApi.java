/*
 * Creates activities, uploads activity forms and loads one activity by id. Both JSON requests are
 * serialised with Gson and decode their reply into XWEventBean, while the form upload returns the
 * framework's HttpResult.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.XWEventContract;

import java.util.List;

import com.google.gson.Gson;

public class XWEventApi implements XWEventContract {

    @Override
    public void createActivity(CreateActivityBean createActivityBean, HttpCallback<XWEventBean> httpCallback) {
        // The body comes from Gson, not from the bean's toString() as in several other APIs.
        HttpManager.getInstance().postJson(XWEventBean.class, ApiUrls.getCreateActivityUrl(), new Gson().toJson(createActivityBean), httpCallback);
    }

    @Override
    public void uploadEventForm(List<NameValuePair> nameValuePairs, HttpCallback<HttpResult> httpCallback) {
        // This uses postForm with no site id, unlike the uploadForm calls in EventReleaseApi.
        HttpManager.getInstance().postForm(HttpResult.class, ApiUrls.getUploadEventFormUrl(), nameValuePairs, httpCallback);
    }

    @Override
    public void queryEventById(String sourceId, HttpCallback<XWEventBean> httpCallback) {
        // The lookup sends a new XWEventBean with only the activity id set. Gson skips null fields
        // by default, so unset object fields are left out of the body.
        XWEventBean eventBean = new XWEventBean();
        eventBean.setActivityId(sourceId);
        HttpManager.getInstance().postJson(XWEventBean.class, ApiUrls.getEventDetailUrl(), new Gson().toJson(eventBean), httpCallback);
    }
}
