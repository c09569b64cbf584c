/*
 * Presenter for the user's own page. It uploads a file, checks whether circle creation is allowed
 * and loads the user profile, all through one FileUploadModel. Each result reaches the attached
 * view only after a null check.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.model.fragment.FileUploadModel;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.mvp.fragment.contract.MeContract;

/**
 * 我的页面Presenter
 */
public class MePresenter extends BasePresenterImpl<MeContract.View> implements MeContract.Presenter {

    private FileUploadModel meModel = new FileUploadModel();

    @Override
    public void loadProfileText(String filePath) {
        meModel.uploadFile(filePath, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the upload's string response is passed to the view through showError.
                if(view != null) view.showError(result);
            }

            @Override
            public void onError(int code, String msg) {
                // Upload failures reach the user only when HttpManager reports debug mode;
                // otherwise they are dropped without a message.
                if(view != null && HttpManager.getInstance().isDebug()) view.showToast(msg);
            }
        });
    }

    @Override
    public void checkCircleVerify() {
        meModel.getCircleVerify(new HttpCallback<CircleVerifyBean>() {
            @Override
            public void onSuccess(CircleVerifyBean result) {
                // Success opens circle creation. Failures reach the user through showWarning.
                if (view != null) view.openCircleCreate();
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null ) {
                    view.showWarning(msg);
                }
            }


        });
    }

    @Override
    public void loadUserProfile() {
        // Only onSuccess is overridden, so this class never passes a failure to the view; errors
        // are left to HttpCallback's own handling.
        meModel.getUserInfo(new HttpCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                if(view != null) view.showUserInfo(result);
            }
        });
    }
}
