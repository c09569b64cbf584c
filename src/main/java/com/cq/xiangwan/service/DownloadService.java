/*
 * Lazily builds one shared DownloadManager and returns it to every caller; getDownloader is a
 * second name for the same lookup.
 */
package com.cq.xiangwan.service;

import android.content.Context;

import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.config.Config;

/**
 * Hands out the one download manager of the app; the config of the first call builds it.
 */
public class DownloadService {
    private static DownloadManager downloadManager;

    /**
     * Synchronized so that two first calls at the same moment still build a single manager; a
     * config passed on any later call has no effect.
     */
    public static synchronized DownloadManager getDownloadManager(Context context, Config config) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(config);
        }
        return downloadManager;
    }

    public static DownloadManager getDownloader(Context context, Config config) {
        return getDownloadManager(context, config);
    }
}
