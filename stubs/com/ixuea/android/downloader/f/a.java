// Stand-in for the ixuea AndroidDownloader exception.DownloadException (com.ixuea.android.downloader, not served).
package com.ixuea.android.downloader.f;

public class a extends Exception {
    public a(String message, Throwable cause) {
        super(message, cause);
    }
}
