// Stand-in for Tencent Open SDK's Tencent (com.tencent.tauth, not served; QQ sign-in is not rebuilt).
// No QQ session is ever opened through it here (QQ sign-in goes through ShareSDK), so none is valid.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }
}
