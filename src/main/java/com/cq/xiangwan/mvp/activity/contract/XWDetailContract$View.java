package com.cq.xiangwan.mvp.activity.contract;

import com.app.main.framework.baseview.BaseView;
import com.cq.xiangwan.entity.circle.JoinCircleResult;
import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * These are the detail screen callbacks. Join, collect and like failures are reported separately
 * from the load failure.
 */
public interface XWDetailContract$View extends BaseView {
    void showDetailError(String errorMsg);

    void showJoinResult(JoinCircleResult result);

    void showEventDetail(XWEventBean event);

    void showCollectState(boolean isCollected);

    /**
     * Called when there is no detail to show, as distinct from a load error.
     */
    void showEmpty();

    void showJoinError(String errorMsg);

    void showCollectError(String errorMsg);

    void showLikeError(String errorMsg);
}
