/*
 * Declares the view and presenter pair for reviewing crew join requests. Some results go to a
 * single row by position and some as a whole list.
 */
package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.CircleVerifyBean;
import com.cq.xiangwan.entity.circle.VerifyCrewBean;

import java.util.List;

public interface CircleCrewVerifyContract {

    /**
     * Two of these calls address a row by position and one passes a whole list.
     */
    interface View extends BaseView {
        /**
         * Sends a whole page of rows, with the same flag pair as the other list views.
         */
        void showVerifyList(boolean isRefresh, boolean isAll, List<CircleVerifyBean> list);

        /**
         * Both result methods address a row by position, so they stay correct only while the list
         * order is unchanged.
         */
        void setVerifyResult(int position, String s, VerifyCrewBean verifyCrewBean);

        /**
         * status is a bare int, and its allowed values are not defined in this interface.
         */
        void updateVerifyStatus(int position, int status);

        void showError(String s);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
    }
}
