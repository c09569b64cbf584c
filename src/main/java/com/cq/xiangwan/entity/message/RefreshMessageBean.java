/*
 * Carries no data; only its type distinguishes it from other entities.
 */
package com.cq.xiangwan.entity.message;

import com.app.main.framework.entity.BaseEntity;

/**
 * 功能描述：刷新消息列表
 */

public class RefreshMessageBean extends BaseEntity {

	public RefreshMessageBean() {
	}
}
