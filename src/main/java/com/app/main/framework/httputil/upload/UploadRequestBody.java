/*
 * Wraps another request body so an upload reports its progress. Length and media type are
 * forwarded unchanged. writeTo routes the bytes through a counting sink that, when a tag is set,
 * logs each chunk and posts an UploadProgressBean on the default EventBus.
 */
package com.app.main.framework.httputil.upload;

import com.app.main.framework.util.Logger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.greenrobot.eventbus.EventBus;

public class UploadRequestBody extends RequestBody {

  private RequestBody body;
  private String tag;

  public UploadRequestBody(RequestBody body, String tag) {
    this.body = body;
    this.tag = tag;
  }

  @Override
  public long contentLength() {
    // An IOException while reading the length is printed and reported as 0.
    try {
      return body.contentLength();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
  public MediaType contentType() {
    return body.contentType();
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
    body.writeTo(bufferedSink);
    // Flushing pushes bytes still held in the wrapping buffer down through ProgressSink before
    // writeTo returns, so the final progress event gets posted.
    bufferedSink.flush();
  }

  private final class ProgressSink extends ForwardingSink {

    private long bytesWritten = 0;

    ProgressSink(Sink sink) {
      super(sink);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
      super.write(source, byteCount);
      // 当前写入字节数
      if (tag != null) {
        // Counting happens only for tagged uploads; with a null tag nothing is logged or posted.
        bytesWritten += byteCount;
        // Truncated percentage of the total, e.g. 250 of 1000 bytes gives 25.
        int progress = (int) (bytesWritten * 1.0 / contentLength() * 100);
        Logger.logInfo("UploadRequestBody",
            "write   byteCount == " + bytesWritten + " contentLength == " + contentLength() + " progress == "
                + progress);
        // The done flag turns true once the running total equals the content length.
        EventBus.getDefault().post(
            new UploadProgressBean(bytesWritten == contentLength(), progress, tag));
      }
    }
  }
}
