package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.qrcode.QRCodeBean;

/**
 * Data API of enrolling by QR code (JoinEventApi).
 */
public interface JoinEventContract {

    void joinEventByQrCode(String qrCode, int type, HttpCallback<QRCodeBean> callback);
}
