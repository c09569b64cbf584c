/*
 * Declares the view and presenter pair for a screen that shows one debate list and one banner.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.debate.DebateBaseBean;

import java.util.List;

/**
 * Debate list (直播) tab: a single list and one banner, with no paging flags.
 */
public interface DirectContract {

    interface View extends BaseView {
        /**
         * Takes the whole list in one call, with no flags to tell a refresh from an appended page.
         */
        void showDebateList(List<DebateBaseBean> list);

        /**
         * Takes a single AdBannerBean, not a list.
         */
        void showBanner(AdBannerBean banner);

        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
