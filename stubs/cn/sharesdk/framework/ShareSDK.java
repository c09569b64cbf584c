// Stand-in for MobTech ShareSDK (cn.sharesdk, not served; the share/sign-in services are not rebuilt): the platforms of a device
// without the WeChat/QQ apps. Only a test's own call (completeNextAuthorization, completeNextShare) makes a platform authorize or share.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (!platforms.containsKey(name)) {
            Platform platform = null;
            if (Wechat.NAME.equals(name)) platform = new Wechat();
            else if (WechatMoments.NAME.equals(name)) platform = new WechatMoments();
            else if (QQ.NAME.equals(name)) platform = new QQ();
            else if (QZone.NAME.equals(name)) platform = new QZone();
            else if (SinaWeibo.NAME.equals(name)) platform = new SinaWeibo();
            platforms.put(name, platform);
        }
        return platforms.get(name);
    }

    public static void setActivity(Activity activity) {
    }

    // Test-only: the next showUser on this platform completes as if the user authorized in the app,
    // with this token, openid, nickname and icon.
    public static void completeNextAuthorization(String platformName, String token, String openid, String nickname, String icon) {
        getPlatform(platformName).pendingAuthorization = new PlatformDb(token, openid, nickname, icon);
    }

    // Test-only: the next share on this platform completes as if the user shared in the app.
    public static void completeNextShare(String platformName) {
        getPlatform(platformName).pendingShare = true;
    }
}
