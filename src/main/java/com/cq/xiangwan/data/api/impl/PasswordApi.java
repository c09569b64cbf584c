/*
 * Resets a password with a PUT of the PasswordBean's toString() JSON to
 * ApiUrls.userPasswordResetUrl(), an endpoint separate from the change in ModifyPasswordApi.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.PasswordBean;
import com.cq.xiangwan.mvp.activity.contract.PasswordContract;

public class PasswordApi implements PasswordContract {
    @Override
    public void changePassword(PasswordBean bean, HttpCallback<String> callback) {
        HttpManager.getInstance().putJson(String.class, ApiUrls.userPasswordResetUrl(), bean.toString(), callback);
    }
}
