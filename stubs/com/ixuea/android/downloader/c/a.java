// Stand-in for the ixuea AndroidDownloader config.Config (com.ixuea.android.downloader, not served):
// a(..) connect timeout ms, b(..) download threads, c(..) threads per task, d(..) read timeout ms.
package com.ixuea.android.downloader.c;

public class a {
    private int connectTimeout = 10000;
    private int downloadThread = 2;
    private int eachDownloadThread = 2;
    private int readTimeout = 10000;

    public void a(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void b(int downloadThread) {
        this.downloadThread = downloadThread;
    }

    public void c(int eachDownloadThread) {
        this.eachDownloadThread = eachDownloadThread;
    }

    public void d(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getDownloadThread() {
        return downloadThread;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
