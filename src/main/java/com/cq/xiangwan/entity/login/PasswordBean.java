/*
 * Immutable request body of mobile, password and SMS code; it has no getters, so the fields cannot
 * be read through the class's own methods.
 */
package com.cq.xiangwan.entity.login;

import com.app.main.framework.entity.BaseEntity;

/**
 * Body of registering with a password and of a password reset: the mobile, the new password and
 * the SMS code that proved the mobile.
 */
public class PasswordBean extends BaseEntity {
    private String mobile;
    private String password;
    private String code;

    public PasswordBean(String mobile, String password, String code) {
        this.mobile = mobile;
        this.password = password;
        this.code = code;
    }
}
