/*
 * Declares circle creation: uploading a picture and a background from local file paths, each
 * answered with a ResultCirclePictureBean, and creating the circle from a RequestCreateCircleBean.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.circle.RequestCreateCircleBean;
import com.cq.xiangwan.entity.circle.ResultCirclePictureBean;

/**
 * Data API of circle creation, implemented by CircleUploadApi.
 */
public interface CircleUploadContract {
    void uploadCirclePicture(String filePath, HttpCallback<ResultCirclePictureBean> callback);

    void uploadCircleBackground(String filePath, HttpCallback<ResultCirclePictureBean> callback);

    /**
     * Creation yields a CircleActivityBean rather than a CircleBean.
     */
    void createCircle(RequestCreateCircleBean createBean, HttpCallback<CircleActivityBean> callback);
}
