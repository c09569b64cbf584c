package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.NameValuePair;

import java.util.List;

/**
 * Data API of FileUploadApi: the avatar upload and the profile fields.
 */
public interface FileUploadContract {
    void uploadFile(String fileName, byte[] bytes, HttpCallback<String> callback);

    void submitFormData(List<NameValuePair> pairs, HttpCallback<String> callback);
}
