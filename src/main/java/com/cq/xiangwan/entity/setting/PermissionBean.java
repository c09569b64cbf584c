/*
 * Holds a single permission flag; its setter returns the bean, so calls can be chained.
 */
package com.cq.xiangwan.entity.setting;

import com.app.main.framework.entity.BaseEntity;

public class PermissionBean extends BaseEntity {

    private boolean isPermission;

    public boolean isPermission() {
        return isPermission;
    }

    public PermissionBean setPermission(boolean permission) {
        isPermission = permission;
        return this;
    }
}
