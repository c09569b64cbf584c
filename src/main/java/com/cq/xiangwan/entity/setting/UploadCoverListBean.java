/*
 * Request body holding the list passed to the constructor. The reference is stored as given, so
 * later changes the caller makes to that list show in the body.
 */
package com.cq.xiangwan.entity.setting;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * Body of the cover list save: the ordered cover picture URLs.
 */
public class UploadCoverListBean extends BaseEntity {
    private List<String> coverImages;

    public UploadCoverListBean(List<String> coverImages) {
        this.coverImages = coverImages;
    }
}
