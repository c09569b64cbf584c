/*
 * Loads the state of a verification by its id. The view receives the state record or an error
 * message.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;

public interface CircleVerifyStateContract {

    interface View extends BaseView {
        void showVerifyState(CircleVerifyBean data);

        void showStateError(String errorMsg);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void loadVerifyState(String verifyId);
    }
}
