package com.cq.xiangwan.mvp.fragment.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

import java.util.List;

/**
 * Errors, toasts and notices each have their own method, so implementers handle them separately.
 */
public interface CircleActContract$View extends BaseView {
    void showEventList(boolean isRefresh, boolean isAll, List<XWEventBean> list);

    /**
     * Nothing here ties this count to the size of any list passed to showEventList.
     */
    void showTotalCount(int i);

    void showError(String s);

    void showToast(String s);

    void finishLoading();

    void showNotice(String s);
}
