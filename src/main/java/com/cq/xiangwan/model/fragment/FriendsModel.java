/*
 * Loads the friend list by sending RequestFriendsBean's fields through getWithParams to
 * relationUrl() and parsing the reply as ResultFriendsBean for the callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.RequestFriendsBean;
import com.cq.xiangwan.entity.common.ResultFriendsBean;
import com.cq.xiangwan.mvp.fragment.contract.FriendsContract;

public class FriendsModel implements FriendsContract {
    @Override
    public void getFriends(RequestFriendsBean bean, HttpCallback<ResultFriendsBean> callback) {
        HttpManager.getInstance().getWithParams(ResultFriendsBean.class, ApiUrls.relationUrl(),
                bean, callback);
    }
}
