/*
 * Uploads bytes to the user avatar endpoint under the form field name file, and PATCHes any list
 * of name/value pairs to the user URL. The pairs go to the same URL as NameUpdateApi and
 * CircleIntroApi, so the caller's list alone decides which user fields are sent.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.mvp.activity.contract.FileUploadContract;

import java.util.List;

public class FileUploadApi implements FileUploadContract {
    @Override
    public void uploadFile(String fileName, byte[] bytes, HttpCallback<String> callback) {
        HttpManager.getInstance().uploadFile(String.class, ApiUrls.userAvatarUrl(),
                "file", fileName, bytes, callback);
    }

    @Override
    public void submitFormData(List<NameValuePair> pairs, HttpCallback<String> callback) {
        HttpManager.getInstance().patch(String.class, ApiUrls.userUrl(), pairs, callback);
    }
}
