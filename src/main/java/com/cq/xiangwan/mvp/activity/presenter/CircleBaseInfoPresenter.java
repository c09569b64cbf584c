/*
 * Edits a circle's base info through one CircleApi: uploading an image as raw bytes and saving an
 * updated CircleBean. Upload and save failures both reach the view through showSaveError, and each
 * callback does nothing when no view is set.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleApi;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.ImageBean;
import com.cq.xiangwan.mvp.activity.contract.CircleBaseInfoContract;

public class CircleBaseInfoPresenter extends BasePresenterImpl<CircleBaseInfoContract.View>
        implements CircleBaseInfoContract.Presenter {
    private CircleApi circleBaseInfoModel = new CircleApi();

    /**
     * filePath goes in as the first argument of the upload, together with the bytes. Only the URL
     * of the resulting ImageBean reaches the view.
     */
    public void uploadCircleImage(String filePath, byte[] bytes) {
        circleBaseInfoModel.uploadCircleImage(filePath, bytes, new HttpCallback<ImageBean>() {
            @Override
            public void onSuccess(ImageBean result) {
                if(view!=null) view.showInfoError(result.getUrl());
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                if(view!=null) view.showSaveError(errorMessrage);
            }
        });
    }

    public void saveCircleInfo(CircleBean circle) {
        circleBaseInfoModel.updateCircle(circle, new HttpCallback<CircleBean>() {
            @Override
            public void onSuccess(CircleBean result) {
                // The view gets the CircleBean the server returns, not the one passed in.
                if(view!=null) view.showCircleInfo(result);
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                if(view!=null)view.showSaveError(errorMessrage);
            }
        });
    }
}
