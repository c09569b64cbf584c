/*
 * Declares one asynchronous upload call that takes form fields and returns a ContentBean.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.entity.publics.ContentBean;

import java.util.List;

/**
 * Data API of the event picture upload (ContentModel).
 */
public interface ContentContract {

    /**
     * Fields go in as NameValuePair entries, so the caller sets their names and order.
     */
    void uploadContent(List<NameValuePair> list, HttpCallback<ContentBean> callback);
}
