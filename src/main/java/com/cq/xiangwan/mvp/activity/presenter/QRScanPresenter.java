/*
 * Asks the server through QRCodeModel to check a scanned QR code. A successful reply, whatever its
 * body, leads to showScanPermission, and a failed one shows the error message.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.QRCodeModel;
import com.cq.xiangwan.entity.qrcode.RequestCheckQRCodeBean;
import com.cq.xiangwan.mvp.activity.contract.QRScanContract;

public class QRScanPresenter extends BasePresenterImpl<QRScanContract.View> implements QRScanContract.Presenter {
    private QRCodeModel qrCodeModel = new QRCodeModel();

    @Override
    public void checkQRCode(RequestCheckQRCodeBean bean) {
        qrCodeModel.checkQRCode(bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // The reply string is not read, so success alone decides the outcome.
                    view.showScanPermission();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showScanError(message);
                }
            }
        });
    }
}
