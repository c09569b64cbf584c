/*
 * Presenter for the user's events list. It sends paging, removeActivity, quitActivity and
 * signUpMyActivity requests through one MyActivityModel and reports each outcome to the view after
 * a null check. The list request computes both paging flags here, so the view receives only
 * booleans and the page data. The other three methods return only the caller's position, or
 * nothing, and none of them reads the response body.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.MyActivityModel;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.mvp.fragment.contract.MeXWEventContract;

/**
 * 我的活动Presenter
 */

public class MeXWEventPresenter extends BasePresenterImpl<MeXWEventContract.View> implements MeXWEventContract.Presenter {

    private MyActivityModel eventModel = new MyActivityModel(); //响玩活动模型

    @Override
    public void loadMyActivities(final RequestMyActivitysBean requestVo) {
        eventModel.getMyActivities(requestVo, new HttpCallback<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean result) {
                if (view != null && result != null) {
                    // The first flag is true when no further page exists: either currPage has
                    // reached totalPage - 1, or totalCount is below pageSize. With totalPage 5 and
                    // currPage 4 the flag is true; with totalCount 8 and pageSize 10 it is true on
                    // any page. The second flag is true only for the request with pageNum 0.
                    view.showEventList(result.getCurrPage() >= result.getTotalPage() - 1
                            || result.getTotalCount() < result.getPageSize()
                            , requestVo.getPageNum() == 0
                            , result.getList());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void cancelActivity(final int position, String eventId) {
        eventModel.removeActivity(eventId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null) view.showEventCount(position);
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) view.showNotice(msg);
            }
        });
    }

    @Override
    public void joinActivity(final int position, String eventId) {
        // Sends the model's quitActivity request; on success the caller's position goes back
        // through showStatusCount.
        eventModel.quitActivity(eventId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null) view.showStatusCount(position);
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showError(msg);
            }
        });
    }

    @Override
    public void quitActivity(String eventId) {
        // Sends signUpMyActivity; success only ends the loading state and carries no data.
        eventModel.signUpMyActivity(eventId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null)
                    view.finishLoading();
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null)view.showWarning(msg);
            }
        });
    }

}
