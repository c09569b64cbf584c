/*
 * Holds one request parameter or header as a name and value; when the file flag is set,
 * HttpManager's multipart form path treats the value as a file path to upload.
 */
package com.app.main.framework.httputil;

import com.app.main.framework.entity.BaseEntity;

/**
 * Http请求参数集合
 */
public class NameValuePair extends BaseEntity {

    private String name;
    private String value;
    private boolean file = false;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public boolean isFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public NameValuePair(String name, String value, boolean file) {
        this.name = name;
        this.value = value;
        this.file = file;
    }
}
