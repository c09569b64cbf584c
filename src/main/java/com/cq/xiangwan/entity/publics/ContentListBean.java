/*
 * Wraps a list of ContentBean items; the field is public and is also reachable through a getter
 * and a chainable setter that returns this.
 */
package com.cq.xiangwan.entity.publics;

import com.app.main.framework.entity.BaseEntity;

import java.util.List;

/**
 * Function: 图文混编列表 <br>
 */
public class ContentListBean extends BaseEntity {

    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public ContentListBean setContent(List<ContentBean> content) {
        this.content = content;
        return this;
    }
}
