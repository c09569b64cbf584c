/*
 * Request body fixed at construction, with the mobile number and both passwords. It has no setters
 * or getters.
 */
package com.cq.xiangwan.entity.setting;

import com.app.main.framework.entity.BaseEntity;

/**
 * Body of a password change.
 */
public class RequestModifyPassBean extends BaseEntity {
    private String mobile;
    private String newPassword;
    private String oldPassword;

    /**
     * The new password comes before the old one. Swapping them at a call site still compiles,
     * because both are String.
     */
    public RequestModifyPassBean(String mobile, String newPassword, String oldPassword) {
        this.mobile = mobile;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }
}
