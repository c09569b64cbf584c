/*
 * Holds the reply to an SMS verification call: an error code and message, a description and
 * detail, and two int statuses, one named as the HTTP status. It does no checks of its own, so
 * callers decide what each status value means.
 */
package com.cq.xiangwan.entity.login;

import com.app.main.framework.entity.BaseEntity;

public class SMSVerifyResultBean extends BaseEntity {

    private String description;
    private String detail;
    private String error;
    private int httpStatus;
    private int status;

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getError() {
        return error;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
