/*
 * The view receives a QR code record for entering a team, or an error message. The presenter adds
 * nothing to the framework Presenter.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.qrcode.QRCodeBean;

public interface TeamEnterSettingContract {

    interface View extends BaseView {
        void showEnterError(String error);

        void showEnterQrCode(QRCodeBean qrCodeBean);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
