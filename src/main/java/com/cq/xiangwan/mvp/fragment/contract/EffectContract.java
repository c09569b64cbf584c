/*
 * Declares the view and presenter pair for a screen built around one XWEventBean.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Event form screen: delivers a single event; errors and messages come separately.
 */
public interface EffectContract {

    interface View extends BaseView {
        /**
         * Delivers one bean, not a list, so the view replaces its whole display from it.
         */
        void showEventDetail(XWEventBean xwEventBean);

        void showError(String s);

        void showMessage(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
