/*
 * Declares no fields or logic of its own; everything it has comes from BaseEntity.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

public class RefreshBean extends BaseEntity {
    public RefreshBean() {
        super();
    }
}
