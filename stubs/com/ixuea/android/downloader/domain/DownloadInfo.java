// Stand-in for the ixuea AndroidDownloader domain.DownloadInfo and its Builder (com.ixuea.android.downloader,
// not served): url, target path and listener of one download.
package com.ixuea.android.downloader.domain;

import com.ixuea.android.downloader.callback.DownloadListener;

public class DownloadInfo {
    private final String url;
    private final String path;
    private DownloadListener listener;

    DownloadInfo(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public String getUrl() {
        return url;
    }

    /** The file the download is written to. */
    public String getPath() {
        return path;
    }

    public static class Builder {
        private String url;
        private String path;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public DownloadInfo build() {
            return new DownloadInfo(url, path);
        }
    }
}
