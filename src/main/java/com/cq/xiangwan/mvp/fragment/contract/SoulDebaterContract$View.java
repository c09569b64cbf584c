package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.common.AdBannerBean;
import com.cq.xiangwan.entity.debate.DebaterBean;

import java.util.List;

/**
 * Tip, message, warning, toast and notice are five separate text channels besides errors, and the
 * caller picks one.
 */
public interface SoulDebaterContract$View extends BaseView {
    void showTip(String s);

    void showMessage(String s);

    void showWarning(String s);

    void showToast(String s);

    void showNotice(String s);

    void showBanner(AdBannerBean adBannerBean);

    /**
     * The debater list carries no paging flags.
     */
    void showDebaterList(List<DebaterBean> list);

    void showError(String s);
}
