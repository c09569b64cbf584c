/*
 * Carries a list position together with an XWEventBean, the two values a receiver needs to change
 * the event at that position. Neither is checked, so the position may fall outside the list and
 * the bean may be null.
 */
package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.entity.BaseEntity;

/**
 * 修改活动列表中指定位置的活动
 */
public class UpdateXWEventListBean extends BaseEntity {
    private int position;
    private XWEventBean xwEventBean;

    public UpdateXWEventListBean(int position, XWEventBean xwEventBean) {
        this.position = position;
        this.xwEventBean = xwEventBean;
    }

    public int getPosition() {
        return position;
    }

    public XWEventBean getXwEventBean() {
        return xwEventBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setXwEventBean(XWEventBean xwEventBean) {
        this.xwEventBean = xwEventBean;
    }
}
