// Stand-in for the ixuea AndroidDownloader callback.DownloadListener (com.ixuea.android.downloader, not served).
package com.ixuea.android.downloader.callback;

import com.ixuea.android.downloader.exception.DownloadException;

public interface DownloadListener {
    void onStart();

    void onDownloading(long soFarBytes, long totalBytes);

    void onDownloadSuccess();

    void onDownloadFailed(DownloadException e);

    void onWaited();

    void onPaused();

    void onRemoved();
}
