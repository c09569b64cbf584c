/*
 * Loads a circle's paged member list, changes a member's relation to the circle, and fetches the
 * circle's details. Each request goes through one CircleMemberApi instance, and the asynchronous
 * reply is passed on to the attached view. Every callback first checks that view is not null, so a
 * reply that arrives while no view is attached is dropped. Apart from the API object, the
 * presenter keeps no state between calls, so the three methods can run in any order.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.CircleMemberApi;
import com.cq.xiangwan.entity.circle.CircleBean;
import com.cq.xiangwan.entity.circle.RequestCircleCrewListBean;
import com.cq.xiangwan.entity.circle.ResultCircleCrewListBean;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.mvp.activity.contract.CircleCrewListContract;

public class CircleCrewListPresenter extends BasePresenterImpl<CircleCrewListContract.View> implements CircleCrewListContract.Presenter {

    /**
     * Created once in the constructor and reused for every request this presenter sends.
     */
    private CircleMemberApi model;

    public CircleCrewListPresenter() {
        model = new CircleMemberApi();
    }

    @Override
    public void loadCrewList(RequestCircleCrewListBean vo) {
        model.getCircleCrewList(vo, new HttpCallback<ResultCircleCrewListBean>() {
            @Override
            public void onSuccess(ResultCircleCrewListBean result) {
                if (view != null) {
                    // Second flag is true on the last page: currPage has reached totalPage - 1
                    // (pages count from 0), or totalCount is below pageSize (e.g. totalCount 7,
                    // pageSize 10 is a single page). First flag is true when currPage is above zero.
                    view.showCrewList(result.getCurrPage() > 0 ? true : false, (result.getCurrPage() >= result.getTotalPage() - 1 || result.getTotalCount() < result.getPageSize()) ? true : false, result.getList());
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showCrewError(desc);
            }
        });
    }

    @Override
    public void updateRelation(final int crewId, RequestRelationBean vo) {
        model.handleCircleRelation(vo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // Type 1 sends the outcome to updateCrewState and any other type sends it to
                    // updateCrewRole. In both, action 1 becomes true and any other action false,
                    // e.g. type 2 with action 0 calls updateCrewRole(crewId, false).
                    if (vo.getType() == 1)
                        view.updateCrewState(crewId, vo.getAction() == 1 ? true : false);
                    else
                        view.updateCrewRole(crewId, vo.getAction() == 1 ? true : false);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On failure only the error text reaches the view, and the crew entry is left
                // unchanged.
                if (view != null)
                    view.showRemoveError(desc);
            }
        });
    }

    @Override
    public void loadCircle(String circleId) {
        model.getCircleDetail(circleId, new HttpCallback<CircleBean>() {
            @Override
            public void onSuccess(CircleBean result) {
                if (view != null)
                    view.showCircleDetail(result);
            }

            @Override
            public void onError(int code, String desc) {
                if (view != null)
                    view.showLoadError(desc);
            }
        });
    }
}
