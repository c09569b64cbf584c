/*
 * Declares the view and presenter pair for showing another user's circle activities as a plain
 * list.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleActivityBean;

import java.util.List;

public interface UserCircleContract {

    interface View extends BaseView {
        /**
         * A plain list with no paging flags, the same shape as MeCircleContract's.
         */
        void showActivityList(List<CircleActivityBean> list);

        /**
         * This is the only failure channel the view declares.
         */
        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
