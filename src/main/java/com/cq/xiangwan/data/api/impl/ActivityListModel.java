/*
 * Fetches one page of the user's activity list and hands the parsed ActivityListBean to the
 * callback; the class keeps no state between calls.
 */
package com.cq.xiangwan.data.api.impl;

import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.mvp.activity.contract.ActivityListContract;

public class ActivityListModel implements ActivityListContract {
    @Override
    public void getActivityList(PaginationRequestVo paginationRequestVo, HttpCallback<ActivityListBean> athleteListBeanHttpCallback) {
        String url = ApiUrls.meActivitiesForLogUrl();
        // The pagination object goes through getWithParams rather than as a JSON body, so paging
        // values travel with the request to meActivitiesForLogUrl().
        HttpManager.getInstance().getWithParams(ActivityListBean.class, url, paginationRequestVo, athleteListBeanHttpCallback);
    }
}
