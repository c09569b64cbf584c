/*
 * Declares the view and presenter pair for a debater tab: one banner, a debater list, a
 * selected-debater callback and several text channels.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.debate.DebaterBean;

import java.util.List;

/**
 * Debater tab. Tip, message, warning and toast are separate text channels besides errors.
 */
public interface SoulDebaterContract {

    interface View extends BaseView {
        void showTip(String s);

        void showMessage(String s);

        void showWarning(String s);

        void showToast(String s);

        /**
         * Takes a single banner, as DirectContract does.
         */
        void showBanner(AdBannerBean adBannerBean);

        /**
         * Sends the whole list with no paging flags.
         */
        void showDebaterList(List<DebaterBean> list);

        /**
         * Errors are kept apart from the other four text channels.
         */
        void showError(String s);

        /**
         * The vote info: id of the debater the user has voted for.
         */
        void onDebaterSelected(String str);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
