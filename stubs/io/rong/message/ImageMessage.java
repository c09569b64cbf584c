// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): an image message ("RC:ImgMsg"):
// thumbnail, local file and, once sent, the remote address (the local file here, as nothing is uploaded).
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean full) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        message.full = full;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    @Override
    public byte[] encode() {
        return (thumUri + "|" + localUri + "|" + remoteUri + "|" + full).getBytes(StandardCharsets.UTF_8);
    }
}
