/*
 * Fetches the debate list with one parameterless GET request and hands the parsed DebateListBean
 * to the callback; the class holds no state.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.debate.DebateListBean;
import com.cq.xiangwan.mvp.activity.contract.DebateListContract;

public class DebateListApi implements DebateListContract {
    @Override
    public void getDebateList(HttpCallback<DebateListBean> callback) {
        HttpManager.getInstance().get(DebateListBean.class, ApiUrls.debateListUrl(), callback);
    }
}
