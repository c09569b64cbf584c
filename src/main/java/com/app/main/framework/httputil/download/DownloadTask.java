/*
 * Holds one download's URL, file name, expected MD5 and listener, and runs it. The constructor
 * prepares a background-priority thread, and start() runs it. That thread enqueues an OkHttp call
 * whose network interceptor wraps the body in ProgressResponseBody for progress reports, and whose
 * DownloadCallback saves the file. fileName, md5 and listener are package-visible so
 * DownloadCallback can read them.
 */
package com.app.main.framework.httputil.download;

import android.os.Process;

import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    private Thread thread;
    private String url;
    String fileName;
    String md5;
    DownloadListener listener;

    public DownloadTask(String url, String fileName, String md5, DownloadListener listener) {
        this.md5 = md5;
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
        createThread();
    }

    private void download(String url, DownloadListener listener, Callback callback) {
        // The range from byte 0 asks for the whole file, which matches offset 0 here and the
        // seek(0) in DownloadCallback.
        Request request = new Request.Builder().url(url).header("RANGE",
                "bytes=" + 0 + "-").build();
        Interceptor interceptor = chain -> {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse, 0, listener)).build();
        };
        // A new client is built per download; enqueue runs the call on OkHttp's own threads, so
        // the created thread ends right after queuing it.
        new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor).build().newCall(request).enqueue(callback);
    }

    private void createThread() {
        thread = new Thread(() -> {
            // The lowered priority applies only to this short-lived thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            download(this.url, this.listener, new DownloadCallback(this));
        });
    }

    public void start() {
        // A thread can only be started once; otherwise a fresh one is needed
        if (thread != null && thread.getState() == Thread.State.NEW) {
            thread.start();
        } else {
            createThread();
            thread.start();
        }
    }
}
