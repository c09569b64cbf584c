/*
 * Privacy settings screen. The presenter loads the whole settings object, and saves one switch by
 * index with its new state and the current settings object. The view can redraw everything or just
 * one item by position.
 */
package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.setting.PrivateAndSafeBean;

public interface PrivateAndSafeContract {

    interface View extends BaseView {
        /**
         * Carries the position, the intended state and an error text in one call. The view can
         * then revert that single switch when the save fails.
         */
        void updateSettingResult(int position, boolean on, String error);

        void showSettingError(String error);

        void showSettings(PrivateAndSafeBean setting);

        void showSettingItem(int position, PrivateAndSafeBean setting);
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void savePrivateAndSafe(int index, boolean newStatus, PrivateAndSafeBean privateAndSafeBean);

        void loadPrivateAndSafe();
    }
}
