// Stand-in for MobTech ShareSDK (cn.sharesdk, not served; the share/sign-in services are not rebuilt): the share sheet; with a platform set it shares
// straight to that platform, which answers as Platform.share does.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * No share sheet is shown: without a platform set nothing happens, where the real OnekeyShare
     * shows its platform grid.
     */
    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        if (target == null) return;
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}
