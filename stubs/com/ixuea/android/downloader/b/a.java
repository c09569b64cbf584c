// Stand-in for the ixuea AndroidDownloader callback.DownloadListener (com.ixuea.android.downloader, not served):
// onStart, a(soFar, total) progress, a() success, a(f.a) failure; b()/c()/d() waited/paused/removed.
package com.ixuea.android.downloader.b;

public interface a {
    void onStart();

    void a(long soFarBytes, long totalBytes);

    void a();

    void a(com.ixuea.android.downloader.f.a e);

    void b();

    void c();

    void d();
}
