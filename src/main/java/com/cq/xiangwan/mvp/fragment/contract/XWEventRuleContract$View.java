package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.crew.CrewBean;

import java.util.List;

public interface XWEventRuleContract$View extends BaseView {
    /**
     * A paged crew list; showError is the only other callback.
     */
    void showCrewList(boolean isRefresh, boolean isAll, List<CrewBean> list);

    void showError(String s);
}
