/*
 * MVP contract of the want-to-play page: the presenter sends the whole banner list and successive
 * pages of Want2PlayBean to the View, and sends failures through showError.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.find.Want2PlayBean;

import java.util.List;

public interface Want2PlayContract {

    interface View extends BaseView {
        void showBanners(List<AdBannerBean> list);

        /**
         * The paged list carries both flags, while banners come in a separate call without paging.
         */
        void showWantList(boolean isRefresh, boolean isAll, List<Want2PlayBean> list);

        void showError(String s);
    }

    /**
     * Adds no methods; Presenter typed to Want2PlayContract.View defines it.
     */
    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
