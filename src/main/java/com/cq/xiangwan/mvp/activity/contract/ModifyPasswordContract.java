package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.HttpCallback;
import com.cq.xiangwan.entity.setting.RequestModifyPassBean;

/**
 * Password change screen contract; the top-level method is the data API that ModifyPasswordApi implements.
 */
public interface ModifyPasswordContract {

    void modifyPassword(RequestModifyPassBean bean, HttpCallback<String> callback);

    interface View extends BaseView {
        void showPasswordFailure(int type, String error);

        void showPasswordSuccess();
    }

    interface Presenter extends com.app.main.framework.baseview.Presenter<View> {
        void modifyPassword(RequestModifyPassBean modifyPassBean);
    }
}
