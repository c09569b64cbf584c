/*
 * Posts a QR code check request and passes the server's reply to the callback as a raw String.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.qrcode.RequestCheckQRCodeBean;
import com.cq.xiangwan.mvp.activity.contract.QRCodeContract;

public class QRCodeModel implements QRCodeContract {

    @Override
    public void checkQRCode(RequestCheckQRCodeBean checkBean, HttpCallback<String> stringHttpCallback) {
        String url = ApiUrls.qcCodeCheckUrl();
        // The body is the text of RequestCheckQRCodeBean.toString(); no Gson serialization happens
        // here.
        HttpManager.getInstance().postJson(String.class, url, checkBean.toString(), stringHttpCallback);
    }
}
