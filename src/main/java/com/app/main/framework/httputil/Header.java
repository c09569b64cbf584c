/*
 * Gives a NameValuePair the role of an HTTP request header.
 */
package com.app.main.framework.httputil;

/**
 * Http请求的header
 */
public class Header extends NameValuePair {
    public Header(String name, String value) {
        super(name, value);
    }
}
