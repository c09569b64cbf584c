/*
 * Declares the view and presenter pair for a rules screen that shows one category bean.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.publics.PublicsCategoryBean;

public interface RuleContract {

    interface View extends BaseView {
        /**
         * Takes one category object; failures are reported through showError instead.
         */
        void showRuleCategory(PublicsCategoryBean publicsCategoryBean);

        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        /**
         * Takes no arguments, so the presenter decides on its own what to request.
         */
        void loadRules();
    }
}
