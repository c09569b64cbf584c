// Stand-in for the ixuea AndroidDownloader domain.DownloadInfo and its Builder a_2 (com.ixuea.android.downloader,
// not served): url, target path and listener of one download.
package com.ixuea.android.downloader.e;

public class a {
    private final String url;
    private final String path;
    private com.ixuea.android.downloader.b.a listener;

    a(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public void a(com.ixuea.android.downloader.b.a listener) {
        this.listener = listener;
    }

    public com.ixuea.android.downloader.b.a getListener() {
        return listener;
    }

    public String getUrl() {
        return url;
    }

    /** The file the download is written to. */
    public String g() {
        return path;
    }

    public static class a_2 {
        private String url;
        private String path;

        public a_2 b(String url) {
            this.url = url;
            return this;
        }

        public a_2 a(String path) {
            this.path = path;
            return this;
        }

        public a a() {
            return new a(url, path);
        }
    }
}
