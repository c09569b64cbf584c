/*
 * Feeds a circle's home screen: its members, its details, joining or leaving, and a preview of its
 * activities. Each method sends one request through a shared CircleApi2 instance and maps success
 * and failure to separate view methods. Callbacks skip the view when it is null. Only the member
 * list and the activities preview look inside the result. The other callbacks hand the result over
 * whole or ignore it.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.data.api.impl.CircleApi2;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.mvp.activity.contract.CircleHomeContract;

public class CircleHomePresenter extends BasePresenterImpl<CircleHomeContract.View> implements CircleHomeContract.Presenter {

    /**
     * Single API instance created in the constructor and used by every method.
     */
    private CircleApi2 model;

    public CircleHomePresenter() {
        model = new CircleApi2();
    }

    @Override
    public void loadCrewList(RequestCircleCrewListBean vo) {
        model.getCrewList(vo, new HttpCallback<ResultCircleCrewListBean>() {
            @Override
            public void onSuccess(ResultCircleCrewListBean result) {
                if (view != null) {
                    // A successful call can still carry a null body. That case is shown with the
                    // network_error string resource instead of an empty member list.
                    if (result != null)
                        view.showHomeMembers(result.getList());
                    else
                        view.showFollowError(AppUtils.getString(R.string.network_error));
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showFollowError(desc);
            }
        });
    }

    @Override
    public void loadCircle(String circleId) {
        model.getCircleInfo(circleId, new HttpCallback<CircleBean>() {
            @Override
            public void onSuccess(CircleBean result) {
                if (view != null)
                    view.showCircleHome(result);
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showMembersError(desc);
            }
        });
    }

    @Override
    public void leaveCircle(String circleId) {
        model.quitCircle(circleId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The quit reply is ignored. Success only switches the view to its empty state.
                if (view != null)
                    view.showEmptyState();
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showJoinError(desc);
            }
        });
    }

    @Override
    public void joinCircle(String circleId) {
        model.joinCircle(circleId, new HttpCallback<JoinCircleResult>() {
            @Override
            public void onSuccess(JoinCircleResult result) {
                if (view != null)
                    view.showJoinResult(result);
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showHomeError(desc);
            }
        });
    }

    @Override
    public void loadActivities(RequestCircleActBean vo) {
        model.getCircleActivities(vo, new HttpCallback<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean result) {
                // The first argument is true only when the server counts more than three
                // activities, e.g. totalCount 4 gives true and totalCount 3 gives false.
                if (view != null)
                    view.showHomeEvents(result.getTotalCount() > 3 ? true : false, result.getList());
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the view gets the same method as on success, with false and a null
                // list, so showHomeEvents has to cope with a null list.
                if (view != null)
                    view.showHomeEvents(false, null);
            }
        });
    }
}
