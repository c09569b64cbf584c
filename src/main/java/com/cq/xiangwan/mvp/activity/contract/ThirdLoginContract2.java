package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;

/**
 * Data API of ThirdLoginApi2: the mobile check and the WeChat/QQ logins of the login screen.
 */
public interface ThirdLoginContract2 {
    void getAuthUrl(String vendor, HttpCallback<String> callback);

    void bindThirdLogin(RequestThirdLoginBean bean, HttpCallback<UserInfoResultBean> callback);

    void thirdLogin(RequestThirdLoginBean bean, HttpCallback<UserInfoResultBean> callback);
}
