/*
 * Handles sign-in through an outside account in three calls: a GET whose URL is
 * ApiUrls.userCheckMobileUrl() with the vendor string appended, and two JSON posts of a
 * RequestThirdLoginBean. Both posts parse the reply into UserInfoResultBean, and bindThirdLogin
 * and thirdLogin differ only in the ApiUrls endpoint they post to.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.ThirdLoginContract2;

public class ThirdLoginApi2 implements ThirdLoginContract2 {
    @Override
    public void getAuthUrl(String vendor, HttpCallback<String> callback) {
        // The vendor is joined with no separator, so the base URL must already end where the
        // vendor text belongs.
        HttpManager.getInstance().get(String.class, ApiUrls.userCheckMobileUrl() + vendor, callback);
    }

    @Override
    public void bindThirdLogin(RequestThirdLoginBean bean, HttpCallback<UserInfoResultBean> callback) {
        HttpManager.getInstance().postJson(UserInfoResultBean.class, ApiUrls.userWxLoginUrl(), bean.toString(), callback);
    }

    @Override
    public void thirdLogin(RequestThirdLoginBean bean, HttpCallback<UserInfoResultBean> callback) {
        HttpManager.getInstance().postJson(UserInfoResultBean.class, ApiUrls.userQqLoginUrl(), bean.toString(), callback);
    }
}
