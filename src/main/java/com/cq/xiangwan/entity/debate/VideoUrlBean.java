/*
 * Holds a single URL string, and its setter returns this for chaining.
 */
package com.cq.xiangwan.entity.debate;

public class VideoUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public VideoUrlBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
