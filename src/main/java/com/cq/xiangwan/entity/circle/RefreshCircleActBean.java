package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

/**
 * 刷新圈子活动
 */
public class RefreshCircleActBean extends BaseEntity {
}
