/*
 * Three login requests share one shape. Each picks a URL from ApiUrls, posts the request bean's
 * toString() text with postJson and has the reply parsed into UserInfoResultBean for the callback.
 * Password login uses userUrl(), third-party login uses userWxBindUrl() and binding uses
 * userQqBindUrl().
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.PasswordBean;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.LoginContract2;

public class LoginModel implements LoginContract2 {
    @Override
    public void loginByPassword(PasswordBean passBean, HttpCallback<UserInfoResultBean> userBeanHttpCallback) {
        String url = ApiUrls.userUrl();
        // The body is whatever PasswordBean.toString() yields, so the wire format of the
        // credentials is decided in that bean, not here.
        HttpManager.getInstance().postJson(UserInfoResultBean.class, url, passBean.toString(), userBeanHttpCallback);
    }

    @Override
    public void loginByThirdParty(RequestThirdLoginBean passBean, HttpCallback<UserInfoResultBean> userBeanHttpCallback) {
        String url = ApiUrls.userWxBindUrl();
        HttpManager.getInstance().postJson(UserInfoResultBean.class, url, passBean.toString(), userBeanHttpCallback);
    }

    @Override
    public void bindThirdParty(RequestThirdLoginBean bindVo, HttpCallback<UserInfoResultBean> userBeanHttpCallback) {
        String url = ApiUrls.userQqBindUrl();
        // This takes the same bean type as loginByThirdParty; the two differ only in the URL
        // chosen.
        HttpManager.getInstance().postJson(UserInfoResultBean.class, url, bindVo.toString(), userBeanHttpCallback);
    }
}
