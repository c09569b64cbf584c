// Stand-in for the ixuea AndroidDownloader exception.DownloadException (com.ixuea.android.downloader, not served).
package com.ixuea.android.downloader.exception;

public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
