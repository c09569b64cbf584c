package com.cq.xiangwan.service;

import android.content.Context;

import com.ixuea.android.downloader.b.b;
import com.ixuea.android.downloader.c.a;

/**
 * Hands out the one download manager of the app; the config of the first call builds it.
 */
public class DownloadService {
    private static b downloadManager;

    public static synchronized b getDownloadManager(Context context, a config) {
        if (downloadManager == null) {
            downloadManager = new b(config);
        }
        return downloadManager;
    }

    public static b getDownloader(Context context, a config) {
        return getDownloadManager(context, config);
    }
}
