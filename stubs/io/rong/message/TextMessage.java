// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): a text message ("RC:TxtMsg").
package io.rong.message;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = 3)
public class TextMessage extends MessageContent {

    private String content;

    public static TextMessage obtain(String content) {
        TextMessage message = new TextMessage();
        message.content = content;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return String.valueOf(content).getBytes(StandardCharsets.UTF_8);
    }
}
