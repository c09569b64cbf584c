package com.cq.xiangwan.entity.xwevent;

import com.app.main.framework.entity.BaseEntity;

/**
 * 刷新活动详情
 */
public class RefreshActivityDetailBean extends BaseEntity {
}
