package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

/**
 * 刷新圈子详情
 */
public class RefreshDetailBean extends BaseEntity {
}
