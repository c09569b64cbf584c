/*
 * Wraps a single image URL. setUrl returns the bean, allowing chained construction.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

public class ImageBean extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public ImageBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
