/*
 * Response holder with a single url field that has a getter but no setter or constructor, so url
 * stays null unless something outside this class fills it.
 */
package com.cq.xiangwan.entity.circle;

import com.app.main.framework.entity.BaseEntity;

/**
 * Reply of a circle picture upload: the URL of the stored image.
 */
public class ResultCirclePictureBean extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
