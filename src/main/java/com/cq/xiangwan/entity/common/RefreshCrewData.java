/*
 * Adds no fields or behaviour to BaseEntity; its constructor only calls super.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

/**
 * 刷新Crew数据
 */

public class RefreshCrewData extends BaseEntity {
    public RefreshCrewData() {
        super();
    }
}
