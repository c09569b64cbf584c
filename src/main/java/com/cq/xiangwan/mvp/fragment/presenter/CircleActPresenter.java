/*
 * Drives the circle activity view: it loads a paged activity list and sends per-activity calls
 * through CircleActivityModel, reporting each outcome to CircleActContract.View. Every callback
 * does nothing if the view has been detached by the time the response arrives. Position arguments
 * are captured as final so the success callback can hand the list index back to the view.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.CircleActivityModel;
import com.cq.xiangwan.entity.circle.RequestCircleActBean;
import com.cq.xiangwan.entity.common.ActivityListBean;
import com.cq.xiangwan.mvp.fragment.contract.CircleActContract;

public class CircleActPresenter extends BasePresenterImpl<CircleActContract.View>
        implements CircleActContract.Presenter {
    /**
     * Created once in the constructor and shared by all four request methods.
     */
    private CircleActivityModel model;

    public CircleActPresenter() {
        model = new CircleActivityModel();
    }

    /**
     * The request is passed through unchanged, and errors go to showToast rather than showError.
     */
    public void loadActivities(RequestCircleActBean request) {
        model.getCircleActivities(request, new HttpCallback<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean result) {
                if (view != null) {
                    // Load-more is taken from the response's currPage, not the request. Pages
                    // count from 0, so currPage 2 of totalPage 3 is last.
                    view.showEventList(result.getCurrPage() > 0,
                            result.getCurrPage() >= result.getTotalPage() - 1
                                    || result.getTotalCount() < result.getPageSize(),
                            result.getList());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showToast(message);
                }
            }
        });
    }

    /**
     * Calls the model's cancelActivity with actId. On success it passes the captured position to
     * showTotalCount and ignores the returned string. The position must still refer to the same
     * row when the response arrives.
     */
    public void removeActivity(final int position, String actId) {
        model.cancelActivity(actId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) {
                    view.showTotalCount(position);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showError(message);
                }
            }
        });
    }

    /**
     * Sends actId to the model's signUpActivity. Success only ends the loading state, errors go to
     * showNotice, and no position is involved.
     */
    public void deleteActivity(String actId) {
        model.signUpActivity(actId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) {
                    view.finishLoading();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showNotice(message);
                }
            }
        });
    }

    /**
     * Requests getActivityDetail for actId and, like removeActivity, reports success by handing
     * the captured position to showTotalCount. The returned string is not used.
     */
    public void updateActivityStatus(final int position, String actId) {
        model.getActivityDetail(actId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) {
                    view.showTotalCount(position);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showError(message);
                }
            }
        });
    }
}
