/*
 * Creates a circle through one CircleUploadApi in three independent calls: uploading a picture,
 * uploading a cover from a file path, and submitting a RequestCreateCircleBean. The two uploads
 * pass only the returned URL to the view, and creation passes the CircleActivityBean. Each call
 * sends its success and its failure to its own view method, six distinct methods in all. Each
 * callback skips the view when none is set.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleUploadApi;
import com.cq.xiangwan.entity.circle.CircleActivityBean;
import com.cq.xiangwan.entity.circle.RequestCreateCircleBean;
import com.cq.xiangwan.entity.circle.ResultCirclePictureBean;
import com.cq.xiangwan.mvp.activity.contract.CircleCreateContract;

public class CircleCreatePresenter extends BasePresenterImpl<CircleCreateContract.View>
        implements CircleCreateContract.Presenter {
    private CircleUploadApi circleCreateModel = new CircleUploadApi();

    public void uploadCirclePicture(String path) {
        circleCreateModel.uploadCirclePicture(path, new HttpCallback<ResultCirclePictureBean>() {
            @Override
            public void onSuccess(ResultCirclePictureBean result) {
                if(view!=null) view.showCreateError(result.getUrl());
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                if(view!=null) view.showCategoryError(errorMessrage);
            }
        });
    }

    /**
     * The cover goes through uploadCircleBackground, and its URL reaches the view through
     * showCoverError.
     */
    public void uploadCircleCover(String path) {
        circleCreateModel.uploadCircleBackground(path, new HttpCallback<ResultCirclePictureBean>() {
            @Override
            public void onSuccess(ResultCirclePictureBean result) {
                if(view!=null) view.showCoverError(result.getUrl());
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                if(view!=null)view.showDescError(errorMessrage);
            }
        });
    }

    /**
     * The presenter keeps no upload state, so any picture or cover URL in circleBean has to be
     * filled in by the caller before this call.
     */
    public void createCircle(RequestCreateCircleBean circleBean) {
        circleCreateModel.createCircle(circleBean, new HttpCallback<CircleActivityBean>() {
            @Override
            public void onSuccess(CircleActivityBean result) {
                if(view!=null) view.showCreateSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                if(view!=null)view.showNameError(errorMessrage);
            }
        });
    }
}
