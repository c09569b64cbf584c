/*
 * Write-only pair of mobile and password, fixed in the constructor, with no getters or setters.
 */
package com.cq.xiangwan.entity.login;

import com.app.main.framework.entity.BaseEntity;

/**
 * Body of the mobile-and-password login.
 */
public class PasswordLoginBean extends BaseEntity {
    private String mobile;
    private String password;

    public PasswordLoginBean(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
