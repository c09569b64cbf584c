// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): a voice message ("RC:VcMsg"): the recording's Uri and its length in seconds.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = 3)
public class VoiceMessage extends MessageContent {

    private String uri;
    private int duration;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = str(uri);
        message.duration = duration;
        return message;
    }

    public Uri getUri() {
        return uri(uri);
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        return (uri + "|" + duration).getBytes(StandardCharsets.UTF_8);
    }
}
