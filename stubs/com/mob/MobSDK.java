// Stand-in for MobTech MobSDK (com.mob, not served; the ShareSDK/SMSSDK services are not rebuilt): init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
