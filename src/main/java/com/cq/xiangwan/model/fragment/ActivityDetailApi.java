/*
 * Fetches one activity's details by posting a JSON object whose single field holds the activity
 * id, and hands the raw string reply to the caller's callback.
 */
package com.cq.xiangwan.model.fragment;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.mvp.fragment.contract.ActivityDetailContract;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailApi implements ActivityDetailContract {

    @Override
    public void queryActivityDetail(String activityId, HttpCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // If activityId is null, Android's JSONObject.put removes the key, so the request goes out
        // as the empty object "{}".
        try {
            jsonObject.put("activityId", activityId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        HttpManager.getInstance().postJson(String.class, ApiUrls.getActivityDetailUrl(), jsonObject.toString(), callback);
    }
}
