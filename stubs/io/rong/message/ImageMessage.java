// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): an image message ("RC:ImgMsg"):
// thumbnail, local file and, once sent, the remote address (the local file here, as nothing is uploaded).
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {

    private String thumUri;
    private String localUri;
    private String remoteUri;
    private boolean full;

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean full) {
        ImageMessage message = new ImageMessage();
        message.thumUri = str(thumUri);
        message.localUri = str(localUri);
        message.full = full;
        return message;
    }

    public Uri getThumUri() {
        return uri(thumUri);
    }

    public Uri getLocalUri() {
        return uri(localUri);
    }

    public Uri getRemoteUri() {
        return uri(remoteUri);
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = str(remoteUri);
    }

    @Override
    public byte[] encode() {
        return (thumUri + "|" + localUri + "|" + remoteUri + "|" + full).getBytes(StandardCharsets.UTF_8);
    }
}
