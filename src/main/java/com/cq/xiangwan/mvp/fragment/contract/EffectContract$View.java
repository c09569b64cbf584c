package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

public interface EffectContract$View extends BaseView {
    /**
     * Delivers a single event rather than a list; errors and messages come separately.
     */
    void showEventDetail(XWEventBean xwEventBean);

    void showError(String s);

    void showMessage(String s);
}
