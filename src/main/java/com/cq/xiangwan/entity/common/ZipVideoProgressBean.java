/*
 * Pairs a bindId string with an int progress value. Both are set in the constructor and can be
 * replaced later through the setters, and nothing checks the range of progress.
 */
package com.cq.xiangwan.entity.common;

import com.app.main.framework.entity.BaseEntity;

public class ZipVideoProgressBean extends BaseEntity {
    private String bindId;
    private int progress;

    public ZipVideoProgressBean(String bindId, int progress) {
        this.bindId = bindId;
        this.progress = progress;
    }

    public String getBindId() {
        return bindId;
    }

    public int getProgress() {
        return progress;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
