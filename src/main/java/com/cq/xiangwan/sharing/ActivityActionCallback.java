package com.cq.xiangwan.sharing;

import com.cq.xiangwan.entity.xwevent.XWEventBean;

/**
 * Calls from an activity page's logic back to its host: loading state, loaded event, tab switch,
 * change flag, refresh and close.
 */
public interface ActivityActionCallback {

    /**
     * 展示页面loading
     * @param show true 展示，false 隐藏
     */
    void showLoading(boolean show);

    /**
     * 活动信息加载完成回调
     */
    void onEventLoaded(XWEventBean eventBean);

    /**
     * 标签栏切换回调
     */
    void onTabSelected(int tab);

    /**
     * 数据发生变更回调
     * @param changed false：数据未发生变更，true：数据发生变更
     */
    void onChange(boolean changed);

    /**
     * 刷新页面
     */
    void onRefresh();

    /**
     * 关闭页面
     */
    void onFinished();

}
