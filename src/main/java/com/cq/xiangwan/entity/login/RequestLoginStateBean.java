/*
 * Describes the client device and app version for a login-state request, with both values filled
 * at construction.
 */
package com.cq.xiangwan.entity.login;

import com.app.main.framework.entity.BaseEntity;
import com.app.main.framework.util.SystemUtils;

public class RequestLoginStateBean extends BaseEntity {

    private String clientInfo;
    private String clientVersion;

    /**
     * clientInfo joins the device model and system version with no space before the version, so
     * model "M1" and version "11" give "M1, Android11". The version string is fixed here.
     */
    private RequestLoginStateBean() {
        this.clientInfo = SystemUtils.getDeviceModel() + ", Android" + SystemUtils.getSystemVersion();
        this.clientVersion = "V1.2.8";
    }

    public static RequestLoginStateBean getInstance(){
        return new RequestLoginStateBean();
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
