/*
 * Fetches the member list of one team by id through TeamCrewModel and shows it, or shows the error
 * message. There is no paging here: the whole list from the result goes to the view at once.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.data.api.impl.TeamCrewModel;
import com.cq.xiangwan.entity.crew.ResultTeamCrewBean;
import com.cq.xiangwan.mvp.activity.contract.PreviewGroupContract;

public class PreviewGroupPresenter extends BasePresenterImpl<PreviewGroupContract.View> implements PreviewGroupContract.Presenter {
    private TeamCrewModel teamCrewModel = new TeamCrewModel();

    @Override
    public void loadGroupMembers(String teamId) {
        teamCrewModel.getTeamCrewList(teamId, new HttpCallback<ResultTeamCrewBean>() {
            @Override
            public void onSuccess(ResultTeamCrewBean result) {
                if (view != null) {
                    // Only the list is passed on, and no other field of ResultTeamCrewBean is
                    // read.
                    view.showGroupMembers(result.getList());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.showGroupError(message);
                }
            }
        });
    }
}
