// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): a location message ("RC:LBSMsg"):
// coordinates, address and a map snapshot.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:LBSMsg", flag = 3)
public class LocationMessage extends MessageContent {

    private double lat;
    private double lng;
    private String poi;
    private String imgUri;
    private String extra;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = str(imgUri);
        return message;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return uri(imgUri);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // Joins the fields with "|" as UTF-8 text, unlike RongCloud's LocationMessage, which
        // encodes them as a JSON object.
        return (lat + "|" + lng + "|" + poi + "|" + imgUri + "|" + extra).getBytes(StandardCharsets.UTF_8);
    }
}
