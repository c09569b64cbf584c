/*
 * Presenter for the event preview. It creates an event, loads one event by id and submits a form
 * of name-value pairs, all through one XWEventApi, reporting to the view after a null check.
 * Errors on all three paths reach the view through showMessage.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.entity.HttpResult;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.NameValuePair;
import com.cq.xiangwan.model.fragment.XWEventApi;
import com.cq.xiangwan.entity.publics.CreateActivityBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.fragment.contract.PreViewContract;

import java.util.List;

/**
 * 活动预览Presenter
 */
public class PreViewPresenter extends BasePresenterImpl<PreViewContract.View> implements PreViewContract.Presenter {

    private XWEventApi previewModel = new XWEventApi(); // 响玩活动模型

    @Override
    public void createActivity(CreateActivityBean paramsBean) {
        previewModel.createActivity(paramsBean, new HttpCallback<XWEventBean>() {
            // Overrides onResult instead of onSuccess, so the whole HttpResult with its code and
            // message is available. Code 2 shows only the message; every other code passes the
            // full result to showResult, which then has to inspect it itself.
            @Override
            public void onResult(HttpResult<XWEventBean> result) {
                if (view != null) {
                    if (result.getCode() == 2) {
                        view.showMessage(result.getMessage());
                    } else {
                        view.showResult(result);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    @Override
    public void loadActivityPreview(String requestBody) {
        // requestBody is passed unchanged as the lookup argument for queryEventById.
        previewModel.queryEventById(requestBody, new HttpCallback<XWEventBean>() {
            @Override
            public void onSuccess(XWEventBean result) {
                if(view != null) view.showEventPreview(result);
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showMessage(msg);
            }
        });
    }

    @Override
    public void submitPublishForm(List<NameValuePair> paramsBean) {
        // The callback is typed to a raw HttpResult, so on success the response's own message is
        // the text that gets toasted.
        previewModel.uploadEventForm(paramsBean, new HttpCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if(view != null) view.showToast(result.getMessage());
            }

            @Override
            public void onError(int code, String msg) {
                if(view != null) view.showMessage(msg);
            }
        });
    }
}
