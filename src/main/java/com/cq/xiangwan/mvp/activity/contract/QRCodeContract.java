package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.qrcode.RequestCheckQRCodeBean;

/**
 * Data API of checking a scanned QR code (QRCodeModel).
 */
public interface QRCodeContract {

    void checkQRCode(RequestCheckQRCodeBean checkBean, HttpCallback<String> callback);
}
