/*
 * Declares third-party sign-in and binding, each yielding a UserInfoResultBean. It also declares
 * fetchAccountType, which takes an int type and reports back only a String.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;

/**
 * Data API of third-party sign-in and binding (ThirdLoginApi).
 */
public interface ThirdLoginContract {

    void thirdPartyLogin(RequestThirdLoginBean loginBean, HttpCallback<UserInfoResultBean> callback);

    void thirdPartyBind(RequestThirdLoginBean loginBean, HttpCallback<UserInfoResultBean> callback);

    void fetchAccountType(int type, HttpCallback<String> callback);
}
