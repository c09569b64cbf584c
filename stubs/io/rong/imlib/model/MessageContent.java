// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): the content of a message; a type encodes itself to bytes.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    /**
     * Each content type here joins its fields with "|", and a null field becomes the text "null".
     * The SDK's content types encode JSON instead.
     */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    // Addresses are kept as text, so the content serialises plainly (Gson logging, parcels).
    protected static String str(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    protected static Uri uri(String text) {
        return text == null ? null : Uri.parse(text);
    }
}
