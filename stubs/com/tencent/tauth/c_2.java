// Stand-in for Tencent Open SDK's Tencent (com.tencent.tauth, not served; QQ sign-in is not rebuilt), under the
// code's obfuscated name c_2: a(appId, context) = createInstance, b() = isSessionValid, a(context) = logout.
// No QQ session is ever opened through it here (QQ sign-in goes through ShareSDK), so none is valid.
package com.tencent.tauth;

import android.content.Context;

public class c_2 {

    public static c_2 a(String appId, Context context) {
        return new c_2();
    }

    public boolean b() {
        return false;
    }

    public void a(Context context) {
    }
}
