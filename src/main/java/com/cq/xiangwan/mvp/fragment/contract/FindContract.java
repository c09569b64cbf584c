/*
 * Declares the view and presenter pair for a screen that shows a list of plain String tags.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;

import java.util.List;

public interface FindContract {

    /**
     * The tag list is the only callback; this view declares no error path of its own.
     */
    interface View extends BaseView {
        /**
         * Takes plain Strings, with no ids, so the view can only identify tags by their text.
         */
        void showTags(List<String> list);
    }

    /**
     * Empty body, so implementers only owe what Presenter declares for this View.
     */
    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
