package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.crew.ResultTeamCrewBean;

/**
 * Data API of a team's crew list (TeamCrewModel).
 */
public interface TeamCrewContract {

    void getTeamCrewList(String groupId, HttpCallback<ResultTeamCrewBean> callback);
}
