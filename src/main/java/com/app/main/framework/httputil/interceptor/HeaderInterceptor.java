/*
 * An OkHttp interceptor whose only effect is logging. The entry puts the method and URL on one
 * line and the header block below them, one header per line as Headers.toString prints it. The
 * enabled flag is fixed at construction, so logging cannot be switched on or off for an existing
 * instance.
 */
package com.app.main.framework.httputil.interceptor;

import com.app.main.framework.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL and headers under the tag when enabled, then sends it on unchanged.
 */
public class HeaderInterceptor implements Interceptor {
    private final String tag;
    private final boolean enabled;

    public HeaderInterceptor(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (enabled) {
            Logger.logInfo(tag, request.method() + " " + request.url() + "\n" + request.headers());
        }
        return chain.proceed(request);
    }
}
