// Stand-in for the ixuea AndroidDownloader callback.DownloadManager (com.ixuea.android.downloader, not served):
// download(info) downloads info's url into info's path with the served OkHttp on a pool of the config's download
// threads and reports to the info's listener on the main thread.
package com.ixuea.android.downloader.callback;

import android.os.Handler;
import android.os.Looper;

import com.ixuea.android.downloader.config.Config;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.exception.DownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadManager(Config config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        executor = Executors.newFixedThreadPool(Math.max(1, config.getDownloadThread()));
    }

    /**
     * Only onStart, onDownloading, onDownloadSuccess and onDownloadFailed are ever sent here. The
     * library also queues, pauses, resumes and persists downloads and splits one file across
     * several threads, and this stub does none of that.
     */
    public void download(DownloadInfo info) {
        DownloadListener listener = info.getListener();
        post(() -> {
            if (listener != null) listener.onStart();
        });
        executor.execute(() -> {
            File target = new File(info.getPath());
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (Response response = client.newCall(new Request.Builder().url(info.getUrl()).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long soFar = 0;
                long lastReport = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        soFar += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport > 200 || soFar == total) {
                            lastReport = now;
                            long done = soFar;
                            long size = total > 0 ? total : soFar;
                            post(() -> {
                                if (listener != null) listener.onDownloading(done, size);
                            });
                        }
                    }
                }
                post(() -> {
                    if (listener != null) listener.onDownloadSuccess();
                });
            } catch (Exception e) {
                target.delete();
                DownloadException error = new DownloadException(e.getMessage(), e);
                post(() -> {
                    if (listener != null) listener.onDownloadFailed(error);
                });
            }
        });
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
