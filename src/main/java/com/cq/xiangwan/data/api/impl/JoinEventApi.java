/*
 * Joins an event from a scanned code. RequestJoinBean.getInstance builds the body from the code
 * and type, with null as its middle argument, and the JSON is posted to the new-group crew URL.
 * The reply is parsed as QRCodeBean.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.qrcode.QRCodeBean;
import com.cq.xiangwan.entity.xwevent.RequestJoinBean;
import com.cq.xiangwan.mvp.activity.contract.JoinEventContract;

/**
 * 接口调用
 *
 */
public class JoinEventApi implements JoinEventContract {

    @Override
    public void joinEventByQrCode(String qrCode, int type, HttpCallback<QRCodeBean> callback) {
        HttpManager.getInstance().postJson(QRCodeBean.class, ApiUrls.crewNewGroupUrl(), RequestJoinBean.getInstance(qrCode, null, type).toString(), callback);
    }

}
