/*
 * Handles third-party accounts. Login and binding post a bean as JSON and expect
 * UserInfoResultBean, while fetchAccountType posts a small hand-built JSON object to the unbind
 * URL and returns the raw reply.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserInfoResultBean;
import com.cq.xiangwan.mvp.activity.contract.ThirdLoginContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口调用
 *
 */
public class ThirdLoginApi implements ThirdLoginContract {

    @Override
    public void thirdPartyLogin(RequestThirdLoginBean loginBean, HttpCallback<UserInfoResultBean> callback) {
        HttpManager.getInstance().postJson(UserInfoResultBean.class, ApiUrls.userQqBindUrl(), loginBean.toString(), callback);
    }

    @Override
    public void thirdPartyBind(RequestThirdLoginBean loginBean, HttpCallback<UserInfoResultBean> callback) {
        HttpManager.getInstance().postJson(UserInfoResultBean.class, ApiUrls.userWxBindUrl(), loginBean.toString(), callback);
    }

    @Override
    public void fetchAccountType(int type, HttpCallback<String> callback) {
        // For type 2 the body becomes {"type":2}.
        JSONObject js = new JSONObject();
        try {
            js.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(String.class, ApiUrls.userUnbindUrl(), js.toString(), callback);
    }
}
