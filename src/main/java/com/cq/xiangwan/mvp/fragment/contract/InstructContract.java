/*
 * Declares the view and presenter pair for a screen that shows instructions and step info by
 * position.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;

public interface InstructContract {

    interface View extends BaseView {
        /**
         * Both calls pair a position with a title, so caller and view must agree on indexing.
         */
        void showInstruction(int position, String title);

        /**
         * Takes the same arguments as showInstruction, so only the method name tells the two kinds
         * of content apart.
         */
        void showStepInfo(int position, String title);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
