/*
 * Backs the circle member verification list: it fetches paged members through CircleVerifyModel
 * and submits a verification action for one member at a time. Results are routed to
 * CircleCrewVerifyContract.View only while a view is attached. The VerifyCrewBean carries both the
 * request fields and the list position used when the reply comes back.
 */
package com.cq.xiangwan.mvp.fragment.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.model.fragment.CircleVerifyModel;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleVerifyBean;
import com.cq.xiangwan.entity.circle.VerifyCrewBean;
import com.cq.xiangwan.mvp.fragment.contract.CircleCrewVerifyContract;

public class CircleCrewVerifyPresenter extends BasePresenterImpl<CircleCrewVerifyContract.View>
        implements CircleCrewVerifyContract.Presenter {
    private CircleVerifyModel model;

    public CircleCrewVerifyPresenter() {
        model = new CircleVerifyModel();
    }

    /**
     * Errors from the list request pass the server message straight to showError.
     */
    public void loadCrewVerifyList(RequestCircleCrewListBean request) {
        model.getCircleCrewList(request, new HttpCallback<ResultCircleVerifyBean>() {
            @Override
            public void onSuccess(ResultCircleVerifyBean result) {
                if (view != null) {
                    // Same flags as the circle activity list: load-more when currPage > 0, and
                    // last page when currPage reaches totalPage - 1 or the total is below one page.
                    view.showVerifyList(result.getCurrPage() > 0,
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
     * verifyBean is final so both callbacks can reach it. Success tells the view which position
     * changed and with which action type, ignoring the returned CircleVerifyBean. Failure hands
     * back the code, the message and the whole bean, so the view knows which request failed.
     */
    public void verifyCrewMember(final VerifyCrewBean verifyBean) {
        // Only actionType and verifyingId are sent; the position stays local for the callbacks.
        model.verifyCircle(verifyBean.getActionType(), verifyBean.getVerifyingId(), new HttpCallback<CircleVerifyBean>() {
            @Override
            public void onSuccess(CircleVerifyBean result) {
                if (view != null) {
                    view.updateVerifyStatus(verifyBean.getPosition(), verifyBean.getActionType());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.setVerifyResult(code, message, verifyBean);
                }
            }
        });
    }
}
