// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): parcel helpers used by message types.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }
}
