/*
 * The presenter sends one RequestCheckQRCodeBean. The view gets either the acceptance callback,
 * which carries no data, or an error message.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.qrcode.RequestCheckQRCodeBean;

public interface QRScanContract {

    interface View extends BaseView {
        /** The server accepted the scanned code. */
        void showScanPermission();

        void showScanError(String error);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void checkQRCode(RequestCheckQRCodeBean bean);
    }
}
