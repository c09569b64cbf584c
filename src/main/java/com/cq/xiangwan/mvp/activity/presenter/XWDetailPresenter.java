/*
 * Drives an event detail screen by passing four requests to one XWEventApi: joining the event,
 * loading its detail, joining its circle and changing a relation. Each method issues one
 * asynchronous call and maps its HttpCallback outcome to a success or failure method on the view.
 * Nothing happens when view is null by the time the reply arrives. The presenter keeps no state of
 * its own between calls, so nothing here requires the requests in any particular order.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.data.api.impl.XWEventApi;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.XWDetailContract;

public class XWDetailPresenter extends BasePresenterImpl<XWDetailContract.View> implements XWDetailContract.Presenter {
    private XWEventApi xwDetailRepository = new XWEventApi();

    @Override
    public void cancelEvent(String eventId) {
        // Sends joinEvent for the given id and reports through the view's enter-event callbacks;
        // the server's string reply is not used.
        xwDetailRepository.joinEvent(eventId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.onEnterEventSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onEnterEventFailed(errorMessage);
                }
            }
        });
    }

    @Override
    public void loadEventDetail(String eventId) {
        xwDetailRepository.getEventInfo(eventId, new HttpCallback<XWEventBean>() {
            @Override
            public void onSuccess(XWEventBean result) {
                if (view != null) {
                    // A successful reply with no body is reported as a failure carrying the
                    // localized network_error text, so onEventDetailLoaded only ever receives a
                    // non-null bean.
                    if (result != null) {
                        view.onEventDetailLoaded(result);
                    } else {
                        view.onEventDetailFailed(AppUtils.getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onEventDetailFailed(errorMessage);
                }
            }
        });
    }

    @Override
    public void joinCircle(String eventId) {
        xwDetailRepository.joinCircle(eventId, new HttpCallback<JoinCircleResult>() {
            @Override
            public void onSuccess(JoinCircleResult result) {
                if (view != null) {
                    view.onJoinCircleSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onJoinCircleFailed(errorMessage);
                }
            }
        });
    }

    @Override
    public void updateRelation(RequestRelationBean requestRelation) {
        xwDetailRepository.updateRelation(requestRelation, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // The request object is captured and read again after the reply: action 1
                    // gives true, and any other value, such as 0 or 2, gives false.
                    view.onRelationUpdated(requestRelation.getAction() == 1);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onRelationUpdateFailed(errorMessage);
                }
            }
        });
    }
}
