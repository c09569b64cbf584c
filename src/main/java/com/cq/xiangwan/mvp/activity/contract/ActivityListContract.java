package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;

/**
 * Data API of the paged activity list (ActivityListModel).
 */
public interface ActivityListContract {

    void getActivityList(PaginationRequestVo paginationRequestVo, HttpCallback<ActivityListBean> callback);
}
