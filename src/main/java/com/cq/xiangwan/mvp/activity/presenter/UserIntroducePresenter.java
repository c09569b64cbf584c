/*
 * Sends an updated introduction text through a CircleIntroApi and tells the attached
 * UserIntroduceContract.View whether it succeeded.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleIntroApi;
import com.cq.xiangwan.mvp.activity.contract.UserIntroduceContract;

public class UserIntroducePresenter extends BasePresenterImpl<UserIntroduceContract.View> implements UserIntroduceContract.Presenter {

    private CircleIntroApi model;

    public UserIntroducePresenter() {
        model = new CircleIntroApi();
    }

    /**
     * The response string is ignored. Success calls showIntroduceUpdated with no data, so the view
     * keeps the text it sent.
     */
    public void updateIntroduce(String introduce) {
        model.updateIntroduction(introduce, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.showIntroduceUpdated();
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showIntroduceError(errorStr);
                }
            }
        });
    }
}
