package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.login.PasswordBean;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;

/**
 * Data API of LoginModel: register with a password, and the third-party calls made after it.
 */
public interface LoginContract2 {
    void loginByPassword(PasswordBean passBean, HttpCallback<UserInfoResultBean> userBeanHttpCallback);

    void loginByThirdParty(RequestThirdLoginBean passBean, HttpCallback<UserInfoResultBean> userBeanHttpCallback);

    void bindThirdParty(RequestThirdLoginBean bindVo, HttpCallback<UserInfoResultBean> userBeanHttpCallback);
}
