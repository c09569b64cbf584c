package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.entity.HttpResult;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

public interface PreViewContract$View extends BaseView {
    void showEventPreview(XWEventBean xwEventBean);

    /**
     * Gets the whole HttpResult rather than a parsed bean, so interpreting it falls to the view.
     */
    void showResult(HttpResult httpResult);

    void showMessage(String s);

    void showToast(String s);
}
