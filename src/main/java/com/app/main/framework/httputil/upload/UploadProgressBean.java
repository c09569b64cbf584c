/*
 * An event value whose completed, progress and bindId are fixed in the constructor and only read
 * afterwards. The class itself neither bounds progress nor ties completed to it, and toString
 * gives all three for logging.
 */
package com.app.main.framework.httputil.upload;

/**
 * Upload progress posted on EventBus for the request tagged bindId.
 */
public class UploadProgressBean {
    private final boolean completed;
    private final int progress;
    private final String bindId;

    public UploadProgressBean(boolean completed, int progress, String bindId) {
        this.completed = completed;
        this.progress = progress;
        this.bindId = bindId;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getProgress() {
        return progress;
    }

    public String getBindId() {
        return bindId;
    }

    @Override
    public String toString() {
        return "UploadProgressBean{completed=" + completed + ", progress=" + progress + ", bindId='" + bindId + "'}";
    }
}
