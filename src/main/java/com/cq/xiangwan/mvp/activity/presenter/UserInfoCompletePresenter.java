/*
 * Uploads an avatar image and submits profile form fields through one FileUploadApi, reporting
 * each outcome to the attached UserInfoCompleteContract.View. The two requests are independent,
 * and the presenter keeps no result between them.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.data.api.impl.FileUploadApi;
import com.cq.xiangwan.mvp.activity.contract.UserInfoCompleteContract;

import java.util.List;

public class UserInfoCompletePresenter extends BasePresenterImpl<UserInfoCompleteContract.View> implements UserInfoCompleteContract.Presenter {
    private FileUploadApi model;

    public UserInfoCompletePresenter() {
        model = new FileUploadApi();
    }

    /**
     * The image is sent as raw bytes under the given file name. The string returned on success is
     * passed on as the avatar value.
     */
    public void uploadAvatar(String fileName, byte[] imageStream) {
        model.uploadFile(fileName, imageStream, new HttpCallback<String>() {
            @Override
            public void onSuccess(String avatar) {
                if (view != null) {
                    view.showAvatarUploaded(avatar);
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showAvatarUploadError(errorStr);
                }
            }
        });
    }

    /**
     * Each NameValuePair is sent as one form field. The response string is ignored, and success
     * only calls showSubmitSuccess.
     */
    public void submitUserInfo(List<NameValuePair> params) {
        model.submitFormData(params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.showSubmitSuccess();
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showSubmitError(errorStr);
                }
            }
        });
    }
}
