/*
 * Sends a notification to a circle and loads that circle's information, both through one
 * CircleNotifyApi instance. Each asynchronous reply goes to the view only while view is non-null.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleNotifyApi;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.CircleNotificationBean;
import com.cq.xiangwan.mvp.activity.contract.CircleManageContract;

public class CircleManagePresenter extends BasePresenterImpl<CircleManageContract.View> implements CircleManageContract.Presenter {

    /**
     * Created in the constructor and used by both methods.
     */
    private CircleNotifyApi model;

    public CircleManagePresenter() {
        model = new CircleNotifyApi();
    }

    @Override
    public void sendNotification(CircleNotificationBean vo) {
        model.sendCircleNotification(vo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The String reply is ignored. Success only signals the view.
                if (view != null)
                    view.showManageSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showUpdateError(desc);
            }
        });
    }

    @Override
    public void loadCircle(String circleId) {
        model.getCircleInfo(circleId, new HttpCallback<CircleBean>() {
            @Override
            public void onSuccess(CircleBean result) {
                if (view != null)
                    view.showManageCircle(result);
            }

            @Override
            public void onError(int code, String desc) {
                // Both methods report failure through showUpdateError, so the view cannot tell
                // from the call which request failed.
                if (view != null)
                    view.showUpdateError(desc);
            }
        });
    }
}
