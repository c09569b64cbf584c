/*
 * Create-circle contract with one error callback per input: name, category, description and cover.
 * A further error callback covers the create request, and a success callback carries its result.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleActivityBean;

public interface CircleCreateContract {

    interface View extends BaseView {
        void showNameError(String msg);

        void showCategoryError(String msg);

        void showDescError(String msg);

        void showCreateError(String msg);

        void showCoverError(String msg);

        void showCreateSuccess(CircleActivityBean result);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
