/*
 * Backs the circle verification screen. It loads a paged list of verification requests, loads
 * verification info, and deletes a request for a user. Each call goes through one CircleVerifyApi,
 * and callbacks act only while view is non-null.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleVerifyApi;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.circle.RequestDeleteVerifyCircleBean;
import com.cq.xiangwan.entity.circle.ResultCircleVerifyBean;
import com.cq.xiangwan.entity.common.PaginationRequestVo;
import com.cq.xiangwan.mvp.activity.contract.CircleVerifyContract;

public class CircleVerifyPresenter extends BasePresenterImpl<CircleVerifyContract.View> implements CircleVerifyContract.Presenter {

    private CircleVerifyApi model;

    public CircleVerifyPresenter() {
        model = new CircleVerifyApi();
    }

    @Override
    public void loadVerifyList(PaginationRequestVo vo) {
        model.getVerifyList(vo, new HttpCallback<ResultCircleVerifyBean>() {
            @Override
            public void onSuccess(ResultCircleVerifyBean result) {
                // Same paging rule as the crew lists: the first flag is true when currPage is
                // above 0, and the second is true on the last page. For example, currPage 0 with
                // totalPage 1 gives false and true.
                if (view != null)
                    view.showVerifyList(result.getCurrPage() > 0 ? true : false, (result.getCurrPage() >= result.getTotalPage() - 1 || result.getTotalCount() < result.getPageSize()) ? true : false, result.getList());
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showVerifyError(desc);
            }
        });
    }

    @Override
    public void loadVerifyInfo() {
        model.getVerifyInfo(new HttpCallback<CircleVerifyBean>() {
            @Override
            public void onSuccess(CircleVerifyBean result) {
                // The fetched CircleVerifyBean is not passed on. Success only triggers
                // showVerifyEmpty.
                if (view != null)
                    view.showVerifyEmpty();
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showRejectError(desc);
            }
        });
    }

    @Override
    public void removeVerifyRequest(final int verifyId, String userId) {
        // The delete request is built from userId alone through the static getUserDelete factory.
        // verifyId is not sent and only returns to the view on success.
        RequestDeleteVerifyCircleBean deleteVerifyCircleBean = RequestDeleteVerifyCircleBean.getUserDelete(userId);
        model.deleteVerifyCircle(deleteVerifyCircleBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null)
                    view.showVerifyCount(verifyId);
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showApproveError(desc);
            }
        });
    }
}
