/*
 * Runs a circle's crew management: it loads a paged crew list, updates a member's role and removes
 * a member. All three go through one shared CircleCrewApi, and each asynchronous callback reports
 * to the view only while view is non-null. The crewId given to the update and removal methods is
 * not passed to the API. It is only handed back to the view on success, so the view knows which
 * entry the reply concerns.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleCrewApi;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewRoleBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;
import com.cq.xiangwan.mvp.activity.contract.CircleCrewManageContract;

public class CircleCrewManagePresenter extends BasePresenterImpl<CircleCrewManageContract.View> implements CircleCrewManageContract.Presenter {

    /**
     * Built once in the constructor and shared by all three requests.
     */
    private CircleCrewApi model;

    public CircleCrewManagePresenter() {
        model = new CircleCrewApi();
    }

    @Override
    public void loadCrewList(RequestCircleCrewListBean vo) {
        model.getCrewList(vo, new HttpCallback<ResultCircleCrewListBean>() {
            @Override
            public void onSuccess(ResultCircleCrewListBean result) {
                if (view != null) {
                    // Paging flags use the same rule as the member list: the last page is reached
                    // when currPage >= totalPage - 1 or totalCount < pageSize, e.g. currPage 2 of
                    // totalPage 3 gives true.
                    view.showManageCrewList(result.getCurrPage() > 0 ? true : false, (result.getCurrPage() >= result.getTotalPage() - 1 || result.getTotalCount() < result.getPageSize()) ? true : false, result.getList());
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showOperateError(desc);
            }
        });
    }

    @Override
    public void updateCrewRole(final int crewId, RequestCircleCrewRoleBean vo) {
        model.updateCrewRole(vo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The role shown is read from the request object, not from the server reply, which
                // is ignored.
                if (view != null)
                    view.showCrewStatus(crewId, vo.getCircleRole());
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showQuitError(desc);
            }
        });
    }

    @Override
    public void removeCrew(final int crewId, RequestCircleCrewRoleBean vo) {
        // Removal sends the same request type as a role update. The String reply is ignored, and
        // success only passes crewId on to showPendingCount.
        model.addCrewRole(vo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null)
                    view.showPendingCount(crewId);
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showManageError(desc);
            }
        });
    }
}
