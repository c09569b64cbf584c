/*
 * Holds the mutable settings an HTTP client reads: debug and logging flags, base URL, user agent,
 * proxy policy, protocol, timeouts, default query parameters and default headers. Headers are kept
 * in a list by name. addHeader swaps one entry through removeHeader, while setHeader replaces the
 * whole list. getHeaders hands out an array copy, but getParams returns the live list, so callers
 * that change it change this config.
 */
package com.app.main.framework.httputil.config;

import android.text.TextUtils;

import com.app.main.framework.httputil.Header;
import com.app.main.framework.httputil.NameValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Defaults are no debug, no logging, an empty base URL, protocol "Http", connect and read timeouts
 * of 10 and a write timeout of 30 (seconds), and no requests while a system proxy is set.
 */
public class HttpConfig {

    private boolean debug;
    private String baseUrl;
    private boolean logEnabled;
    private String logTag;
    private String userAgent;
    private boolean proxyAllowed;
    private String protocol;
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    /**
     * Filled by addParam in insertion order, and duplicate names are kept.
     */
    private List<NameValuePair> params;
    private List<Header> headers;

    public HttpConfig() {
        debug = false;
        baseUrl = "";
        logEnabled = false;
        logTag = "HttpManager";
        userAgent = "";
        proxyAllowed = false;
        protocol = "Http";
        connectTimeout = 10;
        readTimeout = 10;
        writeTimeout = 30;
        params = new ArrayList<>();
        headers = new ArrayList<>();
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /**
     * Sets the tag returned by getLogTag, which is "HttpManager" until this is called.
     */
    public void setTag(String logTag) {
        this.logTag = logTag;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * false makes HttpManager refuse requests while a system proxy is set.
     */
    public boolean isProxyAllowed() {
        return proxyAllowed;
    }

    public void setProxyAllowed(boolean proxyAllowed) {
        this.proxyAllowed = proxyAllowed;
    }

    public void addParam(String name, String value) {
        params.add(new NameValuePair(name, value));
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * A new array is built on each call, so changing it does not touch the stored headers.
     */
    public Header[] getHeaders() {
        return headers.toArray(new Header[headers.size()]);
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Removes at most one header: the first whose name equals s ignoring case, or contains s as a
     * case-sensitive substring.
     */
    public void removeHeader(String s) {
        for (Iterator<Header> it = headers.iterator(); it.hasNext(); ) {
            NameValuePair pair = it.next();
            if (pair.getName().equalsIgnoreCase(s) || pair.getName().contains(s)) {
                // The iterator's remove is used so the list can change during the loop without a
                // ConcurrentModificationException.
                it.remove();
                return;
            }
        }
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    /**
     * Replaces the header of that name, or adds it; other headers stay.
     */
    public void addHeader(String name, String value) {
        removeHeader(name);
        headers.add(new Header(name, value));
    }

    /**
     * When headers exist, all of them are dropped and s is stored even if s2 is empty; on an empty
     * list, the header is added only when s2 is non-empty.
     */
    public void setHeader(String s, String s2) {
        if (headers.size() > 0) {
            headers.clear();
            headers.add(new Header(s, s2));
        } else if (!TextUtils.isEmpty(s2)) {
            headers.add(new Header(s, s2));
        }
    }
}
