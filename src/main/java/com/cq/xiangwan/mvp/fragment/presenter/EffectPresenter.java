/*
 * Submits an event form and loads one event by id through EventJoinModel, forwarding each outcome
 * to EffectContract.View. The two methods are independent and share only the model.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.model.fragment.EventJoinModel;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.EffectContract;

import java.util.List;

public class EffectPresenter extends BasePresenterImpl<EffectContract.View>
        implements EffectContract.Presenter {
    private EventJoinModel model;

    public EffectPresenter() {
        model = new EventJoinModel();
    }

    public void submitEffect(List<NameValuePair> params) {
        // The callback is typed on the raw HttpResult and overrides onResult, so the response's
        // server message is what reaches the view.
        model.submitEventForm(params, new HttpCallback<HttpResult>() {
            @Override
            public void onResult(HttpResult entity) {
                if (view != null) {
                    // The submit response message is delivered through showError, and failures
                    // from onError go through showMessage.
                    view.showError(entity.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showMessage(message);
                }
            }
        });
    }

    /**
     * The fetched XWEventBean is passed to showEventDetail as is; errors use showMessage, like the
     * submit path.
     */
    public void loadEffect(String eventId) {
        model.getEventById(eventId, new HttpCallback<XWEventBean>() {
            @Override
            public void onSuccess(XWEventBean result) {
                if (view != null) {
                    view.showEventDetail(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showMessage(message);
                }
            }
        });
    }
}
