/*
 * The presenter loads circle categories with no arguments. The view receives them all in one
 * object, or receives an error message.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.publics.CircleCategoryBean;

public interface CircleSelectTypeContract {

    interface View extends BaseView {
        void showCategories(CircleCategoryBean data);

        void showCategoryLoadError(String msg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadCategories();
    }
}
