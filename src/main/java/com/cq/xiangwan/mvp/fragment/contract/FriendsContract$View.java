package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.user.UserBaseBean;

import java.util.List;

public interface FriendsContract$View extends BaseView {
    /**
     * Paged with the same flag pair as the other list views in this package.
     */
    void showFriendList(boolean isRefresh, boolean isAll, List<UserBaseBean> list);

    void showError(String s);
}
