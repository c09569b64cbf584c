/*
 * Fetches one user's circle list through CircleApi and hands its rows, or the error text, to the
 * view when one is attached.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.CircleApi;
import com.cq.xiangwan.entity.circle.ResultCircleList;
import com.cq.xiangwan.mvp.fragment.contract.UserCircleContract;

public class UserCirclePresenter extends BasePresenterImpl<UserCircleContract.View> implements UserCircleContract.Presenter {
    private CircleApi model = new CircleApi();

    /**
     * userId is passed through as given. Only the rows are forwarded, with no paging flags, so
     * each call stands alone.
     */
    public void loadCircles(String userId) {
        model.queryCircleList(userId, new HttpCallback<ResultCircleList>() {
            @Override
            public void onSuccess(ResultCircleList result) {
                if (view != null) {
                    view.showActivityList(result.getList());
                }
            }

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    view.showError(des);
                }
            }
        });
    }
}
