/*
 * Loads the crew members of one group, chosen by groupId, and parses the reply as
 * ResultTeamCrewBean.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.crew.ResultTeamCrewBean;
import com.cq.xiangwan.mvp.activity.contract.TeamCrewContract;

public class TeamCrewModel implements TeamCrewContract {
    @Override
    public void getTeamCrewList(String groupId, HttpCallback<ResultTeamCrewBean> callback) {
        String url = ApiUrls.crewGroupCrewUrl();
        // The id is appended to the query string as it is, with no encoding. Because this is
        // string concatenation, a null groupId becomes the text "?groupId=null".
        HttpManager.getInstance().get(ResultTeamCrewBean.class, url + "?groupId=" + groupId, callback);
    }
}
