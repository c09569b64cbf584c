/*
 * Submits or creates events through EventModel and shows a loading state for the length of each
 * request. submitEvent uses the success and error callbacks. createActivity reads the raw
 * HttpResult so it can branch on the server's code. Both callbacks pass false to the HttpCallback
 * constructor.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.EventModel;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.PublicContract;

public class PublicPresenter extends BasePresenterImpl<PublicContract.View> implements PublicContract.Presenter {
    private EventModel eventModel = new EventModel();

    @Override
    public void submitEvent(XWEventBean event) {
        // Loading starts before the request. Each callback below ends it with hideLoading, on
        // success and on error alike.
        view.showLoading();
        eventModel.submitEvent(event, new HttpCallback<XWEventBean>(false) {
            @Override
            public void onSuccess(XWEventBean result) {
                if (view != null) {
                    view.hideLoading();
                    // The view is shown the event returned by the server, not the one that was
                    // submitted.
                    view.showPublicEvent(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.hideLoading();
                    // Submit failures go to showShareError, while createActivity failures go to
                    // showMessage.
                    view.showShareError(message);
                }
            }
        });
    }

    @Override
    public void createActivity(CreateActivityBean activity, int requestCode) {
        view.showLoading();
        eventModel.createActivity(activity, new HttpCallback<XWEventBean>(false) {
            // onResult is overridden instead of onSuccess, so the raw HttpResult and its code are
            // seen here. Code 2 goes to showMessage; any other code goes to showRequestResult
            // with requestCode.
            @Override
            public void onResult(HttpResult<XWEventBean> result) {
                if (view != null) {
                    view.hideLoading();
                    if (result.getCode() == 2) {
                        view.showMessage(result.getMessage());
                    } else {
                        // The whole HttpResult and the caller's requestCode are forwarded, so the
                        // view decides what any code other than 2 means.
                        view.showRequestResult(result, requestCode);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showMessage(message);
                    // Here the message is shown before loading is hidden, the reverse of the order
                    // in onResult.
                    view.hideLoading();
                }
            }
        });
    }
}
