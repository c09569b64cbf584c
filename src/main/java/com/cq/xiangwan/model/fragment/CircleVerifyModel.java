/*
 * Handles membership verification for a circle. getCircleCrewList reads the pending entries, and
 * verifyCircle submits a decision on one of them. The decision body is built by hand with org.json
 * rather than from a bean.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleVerifyBean;
import com.cq.xiangwan.mvp.fragment.contract.CircleVerifyContract;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleVerifyModel implements CircleVerifyContract {

    @Override
    public void getCircleCrewList(RequestCircleCrewListBean bean, HttpCallback<ResultCircleVerifyBean> callback) {
        HttpManager.getInstance().getWithParams(ResultCircleVerifyBean.class, ApiUrls.circleUserListVerifyingUrl(),
                bean, callback);
    }

    @Override
    public void verifyCircle(int actionType, String rid, HttpCallback<CircleVerifyBean> callback) {
        // actionType goes in as a JSON number and rid under the key verifyingId, for example
        // {"actionType":1,"verifyingId":"abc"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionType", actionType);
            jsonObject.put("verifyingId", rid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(CircleVerifyBean.class, ApiUrls.circleVerifyVerifyUrl(),
                jsonObject.toString(), callback);
    }


}
