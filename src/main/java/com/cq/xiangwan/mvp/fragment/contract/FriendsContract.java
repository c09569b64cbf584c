/*
 * Pairs a friends-list data call with a view and presenter for showing UserBaseBean rows.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.common.RequestFriendsBean;
import com.cq.xiangwan.entity.common.ResultFriendsBean;
import com.cq.xiangwan.entity.user.UserBaseBean;

import java.util.List;

/**
 * Friends/fans/follow/block lists; the top-level method is the data API that FriendsModel implements.
 */
public interface FriendsContract {

    /**
     * Returns a ResultFriendsBean, which differs from the View's List<UserBaseBean>, so the two
     * have to be mapped between.
     */
    void getFriends(RequestFriendsBean bean, HttpCallback<ResultFriendsBean> callback);

    interface View extends BaseView {
        /**
         * Paged with the same flag pair as the other list views in this package.
         */
        void showFriendList(boolean isRefresh, boolean isAll, List<UserBaseBean> list);

        /**
         * This is the view's only failure channel; it has no toast or notice method.
         */
        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
