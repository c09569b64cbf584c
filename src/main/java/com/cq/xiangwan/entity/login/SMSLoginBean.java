/*
 * Write-only pair of mobile and code, fixed at construction, with no getters or setters to expose
 * them.
 */
package com.cq.xiangwan.entity.login;

import com.app.main.framework.entity.BaseEntity;

/**
 * Body of the SMS-code check and the SMS login: the mobile and the code the user typed.
 */
public class SMSLoginBean extends BaseEntity {
    private String mobile;
    private String code;

    public SMSLoginBean(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
