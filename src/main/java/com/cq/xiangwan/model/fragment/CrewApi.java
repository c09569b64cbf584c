/*
 * Backs the crew contract with two calls: a GET that lists crew managers from a request bean, and
 * a JSON POST that verifies a crew member and returns the raw string reply.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.crew.RequestVerifyCrewBean;
import com.cq.xiangwan.entity.crew.ResultManagerCrewBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.fragment.contract.CrewContract;

public class CrewApi implements CrewContract {

    @Override
    public void getCrewManagers(RequestCrewBean requestCrewBean, HttpCallback<ResultManagerCrewBean> callback) {
        // The request bean is passed to getWithParams as is and is not serialised here.
        HttpManager.getInstance().getWithParams(ResultManagerCrewBean.class, ApiUrls.getCrewManagerUrl(), requestCrewBean, callback);
    }

    @Override
    public void verifyCrew(RequestVerifyCrewBean requestVerifyCrewBean, HttpCallback<String> httpCallback) {
        // The JSON body is whatever RequestVerifyCrewBean.toString() returns.
        HttpManager.getInstance().postJson(String.class, ApiUrls.getVerifyCrewUrl(), requestVerifyCrewBean.toString(), httpCallback);
    }
}
