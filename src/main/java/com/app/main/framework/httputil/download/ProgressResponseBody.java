/*
 * Wraps a response body so that each read reports progress. Length and type are taken from the
 * wrapped response's body. source() returns a counting stream that, after every read, tells the
 * listener the total kilobytes read so far plus the offset.
 */
package com.app.main.framework.httputil.download;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    private Response response;
    private DownloadListener listener;
    private long offset;


    public ProgressResponseBody(Response response, long offset, DownloadListener listener) {
        this.response = response;
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public long contentLength() {
        ResponseBody rb = response.body();
        // A missing body gives length 0 and a null type instead of throwing.
        if (rb == null) {
            return 0;
        }
        return rb.contentLength();
    }

    @Override
    public MediaType contentType() {
        ResponseBody rb = response.body();
        if (rb == null) {
            return null;
        }
        return rb.contentType();
    }

    @Override
    @NonNull
    public BufferedSource source() {
        // Throws NullPointerException when the body is null; each call makes a new stream with its
        // own counter that starts at zero.
        return Okio.buffer(new ForwardingSource(Objects.requireNonNull(response.body()).source()) {
            private long totalRead = 0;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 at end of stream adds nothing to the total.
                totalRead += bytesRead == -1 ? 0 : bytesRead;
                if (listener != null) {
                    // Integer division gives whole KiB, so 3000 bytes with offset 0 reports 2; the
                    // listener is also called on the final end-of-stream read.
                    listener.onProgress((int) ((totalRead + offset) / 1024));
                }
                return bytesRead;
            }
        });

    }
}
