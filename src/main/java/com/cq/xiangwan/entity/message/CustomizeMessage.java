/*
 * Defines a custom chat message content for the RongCloud IM library, holding a single text field.
 * encode and the byte-array constructor convert it to and from UTF-8 JSON with a content key.
 * writeToParcel and the Parcel constructor carry it through an Android Parcel. obtain builds one
 * from a plain string.
 */
package com.cq.xiangwan.entity.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageBean.getItemType compares object names against this same tag string, so the two must
 * change together.
 */
@MessageTag(
        value = "Rc:Custom",
        flag = 3
)
public class CustomizeMessage extends MessageContent {

    private String content;

    public CustomizeMessage() {

    }

    /**
     * 创建消息
     *
     * @param content 消息内容
     */
    public static CustomizeMessage obtain(String content) {
        CustomizeMessage message = new CustomizeMessage();
        message.setContent(content);
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A JSONException is swallowed, so encode always returns the bytes of whatever object
            // was built.
            jsonObj.put("content", this.content);
        } catch (JSONException e) {
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 获取消息内容
     */

    public String getContent() {
        return content;
    }

    /**
     * 消息内容
     *
     * @param content
     */

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 构造方法
     *
     * @param data
     */
    public CustomizeMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // If the key is absent or the bytes are not valid JSON, content stays null and no
            // exception reaches the caller.
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content");
            }
        } catch (JSONException e) {
        }
    }

    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {
        @Override
        public CustomizeMessage createFromParcel(Parcel parcel) {
            return new CustomizeMessage(parcel);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    /**
     * Reads back the single value written by writeToParcel; any added field must be read and
     * written in the same order.
     */
    public CustomizeMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, content);
    }

}
