/*
 * Uploads single cover images and then saves the chosen list of image addresses through a
 * CoverUploadApi. Each upload is tied to a slot by an index. Once the whole list is saved, the
 * current user in the CacheManager is updated with that list.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CoverUploadApi;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.activity.contract.UploadCoverContract;
import com.cq.xiangwan.user.CacheManager;

import java.util.List;

public class UploadCoverPresenter extends BasePresenterImpl<UploadCoverContract.View> implements UploadCoverContract.Presenter {

    private CoverUploadApi model;

    public UploadCoverPresenter() {
        model = new CoverUploadApi();
    }

    /**
     * Several uploads can be in flight at once, so the caller's index is returned with either
     * outcome to match each result to its slot; data is the string returned by the upload.
     */
    public void uploadCover(int index, String path) {
        model.uploadFile(path, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.showUploadSuccess(index, data);
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showUploadFailure(index, errorStr);
                }
            }
        });
    }

    public void saveCoverImages(final List<String> images) {
        model.uploadCoverList(images, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    // The cached user is updated only inside the view check, so if no view is
                    // attached when the save succeeds, the cache keeps the old images. The list
                    // object passed in is stored on the user as given.
                    UserBean bean = CacheManager.getInstance().getCurrentUser();
                    bean.setCoverImages(images);
                    CacheManager.getInstance().saveUserInfo(bean);
                    view.showUploadStart();
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showCoverUploadError(errorStr);
                }
            }
        });
    }
}
