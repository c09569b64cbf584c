/*
 * Uploads activity content as a form: the caller builds the name-value list, which is posted
 * unchanged to activityPictureUrl() and answered with a parsed ContentBean.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.publics.ContentBean;
import com.cq.xiangwan.mvp.fragment.contract.ContentContract;

import java.util.List;

public class ContentModel implements ContentContract {
    @Override
    public void uploadContent(List<NameValuePair> list, HttpCallback<ContentBean> callback) {
        HttpManager.getInstance().postForm(ContentBean.class, ApiUrls.activityPictureUrl(),
                list, callback);
    }


}
