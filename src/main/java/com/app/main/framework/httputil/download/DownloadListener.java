/*
 * A base listener for downloads: onComplete and onError throw NullPointerException unless a
 * subclass overrides them, while the progress hooks do nothing.
 */
package com.app.main.framework.httputil.download;

public class DownloadListener {

    public void onComplete(String filePath) {
        throw null;
    }

    public void onError(String message) {
        throw null;
    }

    /**
     * @param total file total bytes;
     */
    public void onTotalLength(long total) {

    }

    public void onProgress(int progress) {

    }

}
