// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): the sender shown with a message.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String userId;
    private final String name;
    private final String portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = str(portraitUri);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return uri(portraitUri);
    }

    // Addresses are kept as text, so the content serialises plainly (Gson logging, parcels).
    private static String str(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    private static Uri uri(String text) {
        return text == null ? null : Uri.parse(text);
    }
}
