/*
 * Loads crew members awaiting audit page by page and submits pass-or-reject decisions through one
 * CrewApi, reporting to the attached view. Each method fires one asynchronous request, and each
 * callback skips the view when it is null.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.R;
import com.cq.xiangwan.model.fragment.CrewApi;
import com.cq.xiangwan.entity.crew.RequestVerifyCrewBean;
import com.cq.xiangwan.entity.crew.ResultManagerCrewBean;
import com.cq.xiangwan.entity.xwevent.RequestCrewBean;
import com.cq.xiangwan.mvp.fragment.contract.ToBeAuditedContract;

public class ToBeAuditedPresenter extends BasePresenterImpl<ToBeAuditedContract.View> implements ToBeAuditedContract.Presenter {

    private CrewApi model = new CrewApi();

    /**
     * The same request object is read again when the reply arrives, so its pageNum at that moment
     * sets the load-more flag.
     */
    public void loadCrewList(RequestCrewBean request) {
        model.getCrewManagers(request, new HttpCallback<ResultManagerCrewBean>() {
            @Override
            public void onSuccess(ResultManagerCrewBean result) {
                if (view != null) {
                    if (result != null) {
                        // Arguments are load-more, then no-more, then the rows. For example,
                        // currPage 4 of totalPage 5 gives no-more true, and so does totalCount 7
                        // with pageSize 20. currPage 1 of 5 with 90 rows gives false.
                        view.showAuditList(request.getPageNum() > 0, result.getCurrPage() >= result.getTotalPage() - 1 || result.getTotalCount() < result.getPageSize(), result.getList());
                    } else {
                        // A null body is reported with a fixed string resource instead of an empty
                        // list.
                        view.showToast(AppUtils.getString(R.string.network_params_error));
                    }
                }
            }

            @Override
            public void onError(int status, String des) {
                if (view != null) {
                    view.showToast(des);
                }
            }
        });
    }

    public void verifyCrew(RequestVerifyCrewBean request) {
        model.verifyCrew(request, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // The reply body is ignored, and the view gets only the pass flag taken from
                    // the request.
                    view.setLoadingState(request.isPass());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.showError(errorMsg);
                }
            }
        });
    }
}
