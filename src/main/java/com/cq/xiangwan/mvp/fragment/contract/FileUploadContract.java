/*
 * Declares three asynchronous calls: uploading one file, reading the user's profile and reading a
 * CircleVerifyBean.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.login.UserBean;

/**
 * Data API of the "me" page (FileUploadModel): cover upload, own profile, circle-creation state.
 */
public interface FileUploadContract {

    /**
     * Takes the file as a String and returns a String, so the caller interprets the result.
     */
    void uploadFile(String icon, HttpCallback<String> strCallback);

    void getUserInfo(HttpCallback<UserBean> userBeanHttpCallback);

    /**
     * Takes no arguments, so it applies only to the current user.
     */
    void getCircleVerify(HttpCallback<CircleVerifyBean> callback);
}
