/*
 * Paged list contract. showActivityList receives the events together with two flags: whether this
 * page extends the list already shown, and whether it is the last page.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

public interface CircleActListContract {

    interface View extends BaseView {
        void showListError(String msg);

        void showActivityList(boolean isLoadMore, boolean isLastPage, List<XWEventBean> list);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
