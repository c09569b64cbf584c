/*
 * Model-side API for events: create one from a CreateActivityBean, post a form as name-value
 * pairs, and fetch one by id. Each outcome arrives through the HttpCallback passed in, not as a
 * return value.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

/**
 * Data API of creating an event, uploading its form and reading it back (model.fragment.XWEventApi).
 */
public interface XWEventContract {

    void createActivity(CreateActivityBean createActivityBean, HttpCallback<XWEventBean> httpCallback);

    /**
     * Only this call is typed to the raw HttpResult envelope rather than to an event bean.
     */
    void uploadEventForm(List<NameValuePair> nameValuePairs, HttpCallback<HttpResult> httpCallback);

    void queryEventById(String sourceId, HttpCallback<XWEventBean> httpCallback);
}
