/*
 * Requests an event-join QR code through JoinEventApi and sends the result to the view: a body
 * goes to showEnterQrCode, and a failure or empty body goes to showEnterError. Each callback
 * checks view for null, since the screen may detach before the response arrives.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.data.api.impl.JoinEventApi;
import com.cq.xiangwan.entity.qrcode.QRCodeBean;
import com.cq.xiangwan.mvp.activity.contract.TeamEnterSettingContract;

public class TeamEnterSettingPresenter extends BasePresenterImpl<TeamEnterSettingContract.View> implements TeamEnterSettingContract.Presenter {

    /**
     * Created once in the constructor, so every loadQrCode call on this presenter uses the same
     * JoinEventApi instance.
     */
    private JoinEventApi model;

    public TeamEnterSettingPresenter() {
        model = new JoinEventApi();
    }

    /**
     * groupAction is passed through unchanged. A success with a null body is reported as the
     * network error, so showEnterQrCode never receives null.
     */
    public void loadQrCode(String xwEventId, int groupAction) {
        model.joinEventByQrCode(xwEventId, groupAction, new HttpCallback<QRCodeBean>() {
            @Override
            public void onSuccess(QRCodeBean data) {
                if (view != null) {
                    if (data == null) {
                        view.showEnterError(AppUtils.getString(R.string.network_error));
                    } else {
                        view.showEnterQrCode(data);
                    }
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    // The error code is ignored, so every failure reaches the view the same way,
                    // with only its message.
                    view.showEnterError(errorStr);
                }
            }
        });
    }
}
