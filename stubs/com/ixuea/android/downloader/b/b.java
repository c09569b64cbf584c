// Stand-in for the ixuea AndroidDownloader callback.DownloadManager (com.ixuea.android.downloader, not served):
// b(info) downloads info's url into info's path with the served OkHttp on a pool of config.b threads and
// reports to the info's listener on the main thread.
package com.ixuea.android.downloader.b;

import android.os.Handler;
import android.os.Looper;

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

public class b {
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    public b(com.ixuea.android.downloader.c.a config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        executor = Executors.newFixedThreadPool(Math.max(1, config.getDownloadThread()));
    }

    public void b(com.ixuea.android.downloader.e.a info) {
        a listener = info.getListener();
        post(() -> {
            if (listener != null) listener.onStart();
        });
        executor.execute(() -> {
            File target = new File(info.g());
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
                                if (listener != null) listener.a(done, size);
                            });
                        }
                    }
                }
                post(() -> {
                    if (listener != null) listener.a();
                });
            } catch (Exception e) {
                target.delete();
                com.ixuea.android.downloader.f.a error = new com.ixuea.android.downloader.f.a(e.getMessage(), e);
                post(() -> {
                    if (listener != null) listener.a(error);
                });
            }
        });
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
