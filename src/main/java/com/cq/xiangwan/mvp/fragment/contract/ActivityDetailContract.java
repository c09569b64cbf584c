/*
 * One call fetches an activity's detail by id, and the callback receives the raw String reply.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.httputil.HttpCallback;

/**
 * Data API of the activity detail (ActivityDetailApi).
 */
public interface ActivityDetailContract {

    void queryActivityDetail(String activityId, HttpCallback<String> callback);
}
