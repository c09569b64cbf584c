/*
 * Uploads a single cover image as a multipart form, then lets the caller save an ordered list of
 * covers as JSON; both calls return the server reply as a raw String.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.setting.UploadCoverListBean;
import com.cq.xiangwan.mvp.activity.contract.CoverContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口调用
 *
 */
public class CoverUploadApi implements CoverContract {
    @Override
    public void uploadFile(String filePath, HttpCallback<String> callback) {
        List<NameValuePair> lst = new ArrayList<>();
        NameValuePair p1 = new NameValuePair("file", filePath, true);
        lst.add(p1);
        HttpManager.getInstance().postForm(String.class, ApiUrls.userCoverUrl(), lst, callback);
    }

    @Override
    public void uploadCoverList(List<String> coverList, HttpCallback<String> callback) {
        // The path list is wrapped in UploadCoverListBean, and that bean's toString() output
        // becomes the JSON body.
        HttpManager.getInstance().postJson(String.class, ApiUrls.userCoversUrl(),
                new UploadCoverListBean(coverList).toString(), callback);
    }
}
