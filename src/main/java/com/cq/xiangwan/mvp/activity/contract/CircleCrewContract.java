/*
 * Declares crew management for a circle: fetching its crew list and changing or adding a member's
 * role. Both role calls take the same RequestCircleCrewRoleBean and report back only a String
 * through the callback.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewRoleBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;

/**
 * Data API of circle crew management, implemented by CircleCrewApi.
 */
public interface CircleCrewContract {
    void getCrewList(RequestCircleCrewListBean bean, HttpCallback<ResultCircleCrewListBean> callback);

    void updateCrewRole(RequestCircleCrewRoleBean bean, HttpCallback<String> callback);

    void addCrewRole(RequestCircleCrewRoleBean bean, HttpCallback<String> callback);
}
