/*
 * Lists the crew entries waiting for a manager's verification and submits a verification decision.
 * The list reuses RequestCrewBean as request parameters, and the decision posts
 * RequestVerifyCrewBean.toString() as JSON.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.crew.RequestVerifyCrewBean;
import com.cq.xiangwan.entity.crew.ResultManagerCrewBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.fragment.contract.CrewContract;

public class CrewModel implements CrewContract {
    @Override
    public void getCrewManagers(RequestCrewBean bean, HttpCallback<ResultManagerCrewBean> callback) {
        HttpManager.getInstance().getWithParams(ResultManagerCrewBean.class, ApiUrls.crewVerifyCrewsUrl(),
                bean, callback);
    }

    @Override
    public void verifyCrew(RequestVerifyCrewBean verifyBean, HttpCallback<String> callback) {
        // The decision goes to meCrewDeleteUrl(), and the reply comes back as a raw String.
        HttpManager.getInstance().postJson(String.class, ApiUrls.meCrewDeleteUrl(),
                verifyBean.toString(), callback);
    }
}
