/*
 * Covers the user's own circles: a list fetched with pagination parameters, a count, and two calls
 * that post a circle id. The id-based calls build a one-key JSON object by hand with org.json
 * instead of using a bean. Their replies are kept as raw Strings, and the count is typed as
 * Integer.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.circle.ResultMeCircleList;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.mvp.fragment.contract.MyCircleContract;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCircleModel implements MyCircleContract {
    @Override
    public void getMyCircles(PaginationRequestVo paginationRequestVo, HttpCallback<ResultMeCircleList> callback) {
        HttpManager.getInstance().getWithParams(ResultMeCircleList.class, ApiUrls.circleMyListUrl(),
                paginationRequestVo, callback);
    }

    @Override
    public void leaveCircle(String circleId, HttpCallback<String> stringHttpCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A failed put is only logged, and the request still goes out carrying "{}". A null
            // circleId also drops the key, because Android's JSONObject.put removes the mapping
            // for a null value.
            jsonObject.put("circleId", circleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(String.class, ApiUrls.circleDismissUrl(),
                jsonObject.toString(), stringHttpCallback);
    }

    @Override
    public void getCircleCount(HttpCallback<Integer> callback) {
        // The response class is Integer, so the callback is typed to a number rather than a bean.
        HttpManager.getInstance().get(Integer.class, ApiUrls.circleVerifyBubbleUrl(),
                callback);
    }

    @Override
    public void getCircleInfo(String circleId, HttpCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("circleId", circleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sends the same one-key body as leaveCircle, but to circleInfoUrl(), and keeps the
        // reply as a String.
        HttpManager.getInstance().postJson(String.class, ApiUrls.circleInfoUrl(),
                jsonObject.toString(), callback);
    }
}
