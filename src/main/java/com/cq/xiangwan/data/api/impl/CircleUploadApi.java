/*
 * Uploads circle images as multipart forms and creates a circle with a JSON body. Both upload
 * methods build the same one-entry form and post it to the circle picture URL, so picture and
 * background uploads differ only in which contract method the caller invokes.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.circle.RequestCreateCircleBean;
import com.cq.xiangwan.entity.circle.ResultCirclePictureBean;
import com.cq.xiangwan.mvp.activity.contract.CircleUploadContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口调用
 *
 */
public class CircleUploadApi implements CircleUploadContract {
    @Override
    public void uploadCirclePicture(String filePath, HttpCallback<ResultCirclePictureBean> callback) {
        List<NameValuePair> lst = new ArrayList<>();
        // The three-argument form with true is what these classes use for local file paths, while
        // plain text fields use the two-argument form.
        NameValuePair p1 = new NameValuePair("file", filePath, true);
        lst.add(p1);
        HttpManager.getInstance().postForm(ResultCirclePictureBean.class, ApiUrls.circlePictureUrl(), lst, callback);
    }

    @Override
    public void uploadCircleBackground(String filePath, HttpCallback<ResultCirclePictureBean> callback) {
        List<NameValuePair> lst = new ArrayList<>();
        NameValuePair p1 = new NameValuePair("file", filePath, true);
        lst.add(p1);
        HttpManager.getInstance().postForm(ResultCirclePictureBean.class, ApiUrls.circlePictureUrl(), lst, callback);
    }

    @Override
    public void createCircle(RequestCreateCircleBean createBean, HttpCallback<CircleActivityBean> callback) {
        // Creating reuses the general circle URL and parses the reply as CircleActivityBean rather
        // than CircleBean.
        HttpManager.getInstance().postJson(CircleActivityBean.class, ApiUrls.circleUrl(), createBean.toString(), callback);
    }
}
