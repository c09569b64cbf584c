/*
 * Declares the asynchronous calls for loading crew managers and submitting a crew verification.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.crew.RequestVerifyCrewBean;
import com.cq.xiangwan.entity.crew.ResultManagerCrewBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;

/**
 * Data API of the crew-manager list and crew verification (CrewModel, CrewApi).
 */
public interface CrewContract {

    /**
     * Takes the RequestCrewBean from the xwevent package, which CrewListContract also uses.
     */
    void getCrewManagers(RequestCrewBean bean, HttpCallback<ResultManagerCrewBean> callback);

    /**
     * The verify result comes back as a raw String, not a parsed bean.
     */
    void verifyCrew(RequestVerifyCrewBean verifyBean, HttpCallback<String> callback);
}
