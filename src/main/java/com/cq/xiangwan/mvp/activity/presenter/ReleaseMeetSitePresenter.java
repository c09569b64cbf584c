/*
 * Loads paged activity lists through ActivityListModel for the view to display, with the same
 * paging flags as the crew list presenter. Errors are shown as a message.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.ActivityListModel;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.mvp.activity.contract.ReleaseMeetSiteContract;

public class ReleaseMeetSitePresenter extends BasePresenterImpl<ReleaseMeetSiteContract.View> implements ReleaseMeetSiteContract.Presenter {
    private ActivityListModel activityListModel = new ActivityListModel();

    @Override
    public void loadActivityList(PaginationRequestVo request) {
        activityListModel.getActivityList(request, new HttpCallback<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean result) {
                if (view != null) {
                    // The first flag is false only for page 0. The second is true once currPage is
                    // at least totalPage - 1, or when pageSize exceeds totalCount. With pageSize
                    // 20 and totalCount 12, 20 > 12, so the single page is also the last.
                    view.showSiteList(request.getPageNum() > 0, result.getCurrPage() >= result.getTotalPage() - 1
                            || result.getPageSize() > result.getTotalCount(), result.getList());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showSiteError(message);
                }
            }
        });
    }
}
