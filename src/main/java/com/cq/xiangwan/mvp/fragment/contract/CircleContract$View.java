package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleActivityBean;

import java.util.List;

/**
 * Only a paged list and an error path; there is no toast or notice callback.
 */
public interface CircleContract$View extends BaseView {

    void showActivityList(boolean isRefresh, boolean isAll, List<CircleActivityBean> list);

    void showError(String s);
}
