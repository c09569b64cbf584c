/*
 * Presenter for the user's circles screen. Each method sends one request through a shared
 * MyCircleModel and, when the callback fires, forwards the result to the attached view. Every
 * callback checks view for null first, because the response can arrive after the view has
 * detached. The position, count and circle id arguments are captured as finals and handed back to
 * the view unchanged.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.MyCircleModel;
import com.cq.xiangwan.entity.circle.ResultMeCircleList;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.mvp.fragment.contract.MeCircleContract;

/**
 * 我的圈子Presenter
 */
public class MeCirclePresenter  extends BasePresenterImpl<MeCircleContract.View> implements MeCircleContract.Presenter {

    /**
     * One model instance per presenter, shared by all four requests.
     */
    private MyCircleModel meCircleModel = new MyCircleModel();

    @Override
    public void loadMyCircles(PaginationRequestVo requestVo) {
        meCircleModel.getMyCircles(requestVo, new HttpCallback<ResultMeCircleList>() {
            @Override
            public void onSuccess(ResultMeCircleList result) {
                // A null result is dropped with no list and no error shown, so the view keeps
                // whatever it showed before.
                if (view != null && result != null) {
                    view.showActivityList(result.getList());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showToast(msg);
            }
        });
    }

    @Override
    public void loadCircleCount() {
        meCircleModel.getCircleCount(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (view != null) view.showFollowCount(result);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed count request shows zero rather than an error message, so the view gets
                // a count on both paths.
                if (view != null) view.showFollowCount(0);
            }
        });
    }

    @Override
    public void removeCircle(final int position, final String circleId) {
        meCircleModel.getCircleInfo(circleId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the caller's position goes back to the view; the string returned by
                // getCircleInfo is not read.
                if (view != null) view.showUnreadCount(position);
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) view.showError(msg);
            }
        });
    }

    @Override
    public void dismissCircle(final int circleCount, final String circleId) {
        meCircleModel.leaveCircle(circleId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Reports the circleCount supplied by the caller, not a number from the server
                // response.
                if (view != null) view.updateCircleCount(circleCount);
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) view.showError(msg);
            }
        });
    }
}
