// Stand-in for the ixuea AndroidDownloader config.Config (com.ixuea.android.downloader, not served):
// timeouts in ms and thread counts.
package com.ixuea.android.downloader.config;

public class Config {
    private int connectTimeout = 10000;
    private int downloadThread = 2;
    private int eachDownloadThread = 2;
    private int readTimeout = 10000;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setDownloadThread(int downloadThread) {
        this.downloadThread = downloadThread;
    }

    /**
     * Never read here, while the library splits each download over this many threads.
     */
    public void setEachDownloadThread(int eachDownloadThread) {
        this.eachDownloadThread = eachDownloadThread;
    }

    public void setReadTimeout(int readTimeout) {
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
