/*
 * Drives login: SMS code request, SMS login, and third-party login or binding. Each posts a bean's
 * toString() as JSON and hands the parsed reply to the callback. Login and binding both return
 * UserInfoResultBean, while the code request returns only a raw String.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.SMSLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.LoginContract;

/**
 * 接口调用
 *
 */
public class LoginApi implements LoginContract {

    @Override
    public void smsLogin(SMSLoginBean loginBean, HttpCallback<UserInfoResultBean> callback) {
        HttpManager.getInstance().postJson(UserInfoResultBean.class, ApiUrls.userLoginSmsUrl(), loginBean.toString(), callback);
    }

    @Override
    public void requestSmsCode(SMSLoginBean loginBean, HttpCallback<String> callback) {
        HttpManager.getInstance().postJson(String.class, ApiUrls.userSmsCodeCheckUrl(), loginBean.toString(), callback);
    }

    @Override
    public void thirdPartyLogin(RequestThirdLoginBean loginBean, HttpCallback<UserInfoResultBean> callback) {
        // Third-party login always posts to the QQ bind URL and binding to the WeChat bind URL; no
        // branch here looks at the platform described in the bean.
        HttpManager.getInstance().postJson(UserInfoResultBean.class, ApiUrls.userQqBindUrl(), loginBean.toString(), callback);
    }

    @Override
    public void thirdPartyBind(RequestThirdLoginBean loginBean, HttpCallback<UserInfoResultBean> callback) {
        HttpManager.getInstance().postJson(UserInfoResultBean.class, ApiUrls.userWxBindUrl(), loginBean.toString(), callback);
    }
}
