/*
 * A response wrapper whose code is fixed by the constructor, while message and data can be
 * replaced later through their setters. Callers can rewrite what is shown or passed on, but never
 * the outcome code.
 */
package com.app.main.framework.entity;

/**
 * The server's envelope {code, message, data}; code 0 is business success.
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private T data;

    public HttpResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
