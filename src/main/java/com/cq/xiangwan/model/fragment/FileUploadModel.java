/*
 * Groups three independent requests: uploading one file as a form, reading the current user and
 * reading the circle-creation state. Each call builds its request locally, so no state is shared
 * between them.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.fragment.contract.FileUploadContract;

import java.util.ArrayList;
import java.util.List;

public class FileUploadModel implements FileUploadContract {
    @Override
    public void uploadFile(String icon, final HttpCallback<String> strCallback) {
        List<NameValuePair> nvps = new ArrayList<>();
        // The form holds exactly one entry, keyed "file", with icon as its value and the
        // constructor's third argument set to true; the reply comes back as a raw String.
        nvps.add(new NameValuePair("file", icon, true));
        HttpManager.getInstance().postForm(String.class, ApiUrls.userCoverUrl(), nvps,
                strCallback);
    }

    @Override
    public void getUserInfo(HttpCallback<UserBean> userBeanHttpCallback) {
        // This is a parameterless GET to meUrl(), parsed into UserBean.
        HttpManager.getInstance().get(UserBean.class, ApiUrls.meUrl(),
                userBeanHttpCallback);
    }

    @Override
    public void getCircleVerify(HttpCallback<CircleVerifyBean> callback) {
        // Same shape again: circleCreateStateUrl() is read into CircleVerifyBean.
        HttpManager.getInstance().get(CircleVerifyBean.class, ApiUrls.circleCreateStateUrl(),
                callback);
    }
}
