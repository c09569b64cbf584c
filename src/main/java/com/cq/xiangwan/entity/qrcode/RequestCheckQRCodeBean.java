/*
 * Request body whose two fields are set once in the constructor. It has no getters or setters, so
 * the class never changes them afterwards.
 */
package com.cq.xiangwan.entity.qrcode;

import com.app.main.framework.entity.BaseEntity;

/**
 * Body of a QR-code check and of a share report: the type and the id it is about.
 */
public class RequestCheckQRCodeBean extends BaseEntity {
    private int type;
    private String id;

    public RequestCheckQRCodeBean(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
