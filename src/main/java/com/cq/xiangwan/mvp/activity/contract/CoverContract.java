/*
 * Both calls report back through HttpCallback with a String result. uploadFile sends one local
 * file path, and uploadCoverList sends the whole ordered list of URLs.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;

import java.util.List;

/**
 * Data API of the cover upload, implemented by CoverUploadApi.
 */
public interface CoverContract {

    void uploadFile(String filePath, HttpCallback<String> callback);

    void uploadCoverList(List<String> coverList, HttpCallback<String> callback);
}
