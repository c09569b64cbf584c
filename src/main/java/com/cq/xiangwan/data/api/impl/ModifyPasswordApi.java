/*
 * Changes the password with a PUT whose JSON body is the RequestModifyPassBean's toString(), sent
 * to ApiUrls.userPasswordChangeUrl(); the reply reaches the callback as a raw String.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.setting.RequestModifyPassBean;
import com.cq.xiangwan.mvp.activity.contract.ModifyPasswordContract;

public class ModifyPasswordApi implements ModifyPasswordContract {
    @Override
    public void modifyPassword(RequestModifyPassBean bean, HttpCallback<String> callback) {
        HttpManager.getInstance().putJson(String.class, ApiUrls.userPasswordChangeUrl(), bean.toString(), callback);
    }
}
