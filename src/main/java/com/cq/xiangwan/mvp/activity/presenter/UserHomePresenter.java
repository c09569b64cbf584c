/*
 * Loads another user's profile and activities and changes the relation to that user, through one
 * UserApi, reporting to the attached UserHomeContract.View. Profile and activity loads have
 * separate view calls. A relation change updates either the block state or the follow state.
 */
package com.cq.xiangwan.mvp.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.util.AppUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.data.api.impl.UserApi;
import com.cq.xiangwan.entity.common.RequestRelationBean;
import com.cq.xiangwan.entity.me.RequestMyActivitysBean;
import com.cq.xiangwan.entity.user.UserOtherBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.mvp.activity.contract.UserHomeContract;

public class UserHomePresenter extends BasePresenterImpl<UserHomeContract.View> implements UserHomeContract.Presenter {

    private UserApi model;

    public UserHomePresenter() {
        model = new UserApi();
    }

    public void loadUserInfo(String xwUserId) {
        model.getUserOtherInfo(xwUserId, new HttpCallback<UserOtherBean>() {
            @Override
            public void onSuccess(UserOtherBean data) {
                if (view != null) {
                    // A null body on success becomes the generic network error string, so
                    // showUserProfile never receives null.
                    if (data != null) {
                        view.showUserProfile(data);
                    } else {
                        view.showUserError(AppUtils.getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showUserError(errorStr);
                }
            }
        });
    }

    public void loadMyActivities(RequestMyActivitysBean bean) {
        model.getMyActivities(bean, new HttpCallback<XWEventBean>() {
            @Override
            public void onSuccess(XWEventBean data) {
                if (view != null) {
                    view.showUserEvent(data);
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    // Failure is passed as showUserEvent(null) and the error text is dropped, so
                    // the view must treat null as a failed load.
                    view.showUserEvent(null);
                }
            }
        });
    }

    /**
     * type 0 updates the block state and any other type updates the follow state. action 1 means
     * on and any other value means off. For example, type 0 with action -1 gives
     * showBlockState(false). The values come from the request as sent, not from the response.
     */
    public void updateRelation(final RequestRelationBean relation) {
        // relation is read when the response arrives, not when the request is sent, so changes
        // made to the bean in between decide which state is shown.
        model.handleUserRelation(relation, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    if (relation.getType() == 0) {
                        view.showBlockState(relation.getAction() == 1);
                    } else {
                        view.showFollowState(relation.getAction() == 1);
                    }
                }
            }

            @Override
            public void onError(int code, String errorStr) {
                if (view != null) {
                    view.showUserNotice(errorStr);
                }
            }
        });
    }
}
