package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.login.UserBean;

public interface MeContract$View extends BaseView {

    void showUserInfo(UserBean userBean);

    void showError(String s);

    void showToast(String s);

    /**
     * Declared here, so every implementer must supply it alongside whatever BaseView requires.
     */
    void hideLoading2();

    void showWarning(String s);
}
