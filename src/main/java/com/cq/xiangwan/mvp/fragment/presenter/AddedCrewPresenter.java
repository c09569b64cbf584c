/*
 * Bridges the added-crew view and CrewModel: each public method sends one request through the
 * model and, in its callback, forwards the result or the error text to the attached view. Every
 * callback checks view for null first, because a response can arrive after the view has detached.
 * The presenter keeps no state besides the model.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.CrewModel;
import com.cq.xiangwan.entity.crew.RequestVerifyCrewBean;
import com.cq.xiangwan.entity.crew.ResultManagerCrewBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.fragment.contract.AddedCrewContract;

public class AddedCrewPresenter extends BasePresenterImpl<AddedCrewContract.View>
        implements AddedCrewContract.Presenter {
    /**
     * Created in the constructor, so it is non-null for every call.
     */
    private CrewModel model;

    public AddedCrewPresenter() {
        model = new CrewModel();
    }

    /**
     * Load-more is taken from the request's pageNum, while the circle presenters read currPage
     * from the response. For the last-page flag, pages count from 0, so currPage 4 of totalPage 5
     * is last, and totalCount 3 under pageSize 10 is also last.
     */
    public void loadAddedCrew(final RequestCrewBean request) {
        model.getCrewManagers(request, new HttpCallback<ResultManagerCrewBean>() {
            @Override
            public void onSuccess(ResultManagerCrewBean result) {
                if (view != null) {
                    view.showCrewList(request.getPageNum() > 0,
                            result.getCurrPage() >= result.getTotalPage() - 1
                                    || result.getTotalCount() < result.getPageSize(),
                            result.getList());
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
     * Success only calls finishRefresh and does not show the returned string. Failures surface the
     * server message through showMessage.
     */
    public void verifyCrew(RequestVerifyCrewBean request) {
        model.verifyCrew(request, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) {
                    view.finishRefresh();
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
