package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleActivityApi;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.mvp.activity.contract.CircleActListContract;

/**
 * Loads one page of a circle's activities and derives the paging flags for the view.
 */
public class CircleActListPresenter extends BasePresenterImpl<CircleActListContract.View>
        implements CircleActListContract.Presenter {
    private CircleActivityApi circleActListModel = new CircleActivityApi();

    public void loadCircleActs(RequestCircleActBean actBean){
        circleActListModel.getCircleActivities(actBean, new HttpCallback<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean result) {
                // The first flag is true when currPage > 0. The second is true when currPage reaches
                // totalPage - 1 (pages count from 0), or when totalCount < pageSize (e.g. 8 items
                // with page size 10 is last on page 0).
                if(view!=null)
                    view.showActivityList(result.getCurrPage()>0, result.getCurrPage()>=result.getTotalPage()-1
                            ||result.getTotalCount()<result.getPageSize(),result.getList());
            }

            @Override
            public void onError(int errorCode, String errorMessrage) {
                // The error code is dropped. Only the message is shown.
                if(view!=null) view.showListError(errorMessrage);
            }
        });
    }
}
