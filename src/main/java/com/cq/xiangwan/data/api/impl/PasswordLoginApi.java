/*
 * Logs in with a password by posting the PasswordLoginBean's toString() as JSON to the login URL;
 * the reply is parsed into UserInfoResultBean and handed to the callback.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.PasswordLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.PasswordLoginContract;

public class PasswordLoginApi implements PasswordLoginContract {
    @Override
    public void loginWithPassword(PasswordLoginBean bean, HttpCallback<UserInfoResultBean> callback) {
        HttpManager.getInstance().postJson(UserInfoResultBean.class, ApiUrls.userLoginUrl(), bean.toString(), callback);
    }
}
