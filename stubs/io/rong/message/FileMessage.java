// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): a file message ("RC:FileMsg");
// the app sends videos this way. The file address is the local file, as nothing is uploaded.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:FileMsg", flag = 3)
public class FileMessage extends MessageContent {

    private String fileUrl;
    private String extra;

    public static FileMessage obtain(Uri localUri) {
        FileMessage message = new FileMessage();
        // Only the address is kept. The SDK's obtain also reads the file's name and size from the
        // local file.
        message.fileUrl = str(localUri);
        return message;
    }

    public Uri getFileUrl() {
        return uri(fileUrl);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        return (fileUrl + "|" + extra).getBytes(StandardCharsets.UTF_8);
    }
}
