/*
 * Holds an image, a protocol URL and a title for a detail page. Its setters return this, so all
 * three can be set in one chained expression.
 */
package com.cq.xiangwan.entity.debate;

public class H5DetailBean {
    private String image;
    private String protocolUrl;
    private String title;

    public String getImage() {
        return image;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getTitle() {
        return title;
    }

    public H5DetailBean setImage(String image) {
        this.image = image;
        return this;
    }

    public H5DetailBean setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
        return this;
    }

    public H5DetailBean setTitle(String title) {
        this.title = title;
        return this;
    }

}
