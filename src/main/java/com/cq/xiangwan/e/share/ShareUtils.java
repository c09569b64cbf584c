/*
 * Sharing helpers built on ShareSDK plus plain Android intents. shareToPlatform sends text, link
 * and image to a named platform: Sina Weibo goes straight through Platform.share and any other
 * platform through the OnekeyShare UI. shareImage saves the bitmap to a file and hands it to the
 * QQ app by explicit intent for QQ, and passes the raw bitmap to ShareSDK for other platforms.
 * isQQInstalled and isWeChatInstalled scan installed packages, and reportQRCodeScan reports a
 * shared URL to the server.
 */
package com.cq.xiangwan.e.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.image.ImageCompressor;
import com.app.main.framework.httputil.HttpCallback;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.storage.FileUtils;
import com.cq.xiangwan.config.ApiUrls;
import com.cq.xiangwan.entity.qrcode.RequestCheckQRCodeBean;
import com.cq.xiangwan.sharing.ShareCallbackAdapter;

import java.io.File;
import java.util.List;

public class ShareUtils {

    public static void shareToPlatform(String platform, String text, String title, String imageUrl,
                                                       String url, PlatformActionListener callback) {
        Logger.logInfo("share == " + imageUrl);
        // Weibo gets one text field, title followed directly by url, or url alone when title is
        // empty; text is not used on this path. A null imageUrl throws at startsWith on either
        // path.
        if (platform.equals(SinaWeibo.NAME)) {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            if (!TextUtils.isEmpty(title)) {
                shareParams.setText(title+url);
            } else {
                shareParams.setText(url);
            }

            if (imageUrl.startsWith("file://")) { // 判断为本地文件
                shareParams.setImagePath(imageUrl.replace("file://", ""));
            } else {

                shareParams.setImageUrl(imageUrl);
            }
            Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
            plat.setPlatformActionListener(callback);
            plat.share(shareParams);
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(platform);

            oks.disableSSOWhenAuthorize(); // 关闭客户端SSO授权
            // Empty title and text are sent as a single space.
            if (!TextUtils.isEmpty(title)) {
                oks.setTitle(title);
            } else {
                oks.setTitle(" ");
            }
            oks.setTitleUrl(url); // 分享内容的标题对应链接
            if (!TextUtils.isEmpty(text)) {
                oks.setText(text);
            } else {
                oks.setText(" ");
            }

            if (imageUrl.startsWith("file://")) { // 判断为本地文件
                oks.setImagePath(imageUrl.replace("file://", ""));
            } else {
                oks.setImageUrl(imageUrl);
            }
            oks.setUrl(url); // 分享内容Url
            oks.setCallback(callback); // 设置分享事件
            // 启动分享
            oks.show(AppUtils.getAppContext());
        }
    }

    /**
     * Scans every installed package for the WeChat package name; returns false when the list is
     * null.
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void shareImage(BaseActivity activity, String currentChannelName, Bitmap bitmap, ShareCallbackAdapter callback) {
        Platform platform = ShareSDK.getPlatform(currentChannelName);

        Platform.ShareParams shareParams = new Platform.ShareParams();
        // For QQ the bitmap is written to a timestamped JPEG in the screenshot directory and sent
        // with shareToQQ after 500 ms on the main thread. If saving fails, nothing is shared and
        // the callback is never called; shareParams is only used on the other branch.
        if (QQ.NAME.equals(currentChannelName)) {
            String path = FileUtils.getScreenshotDir() + "/Share_" + System.currentTimeMillis() + ".jpg";
            boolean result = ImageCompressor.saveBitmapAndScan(activity, bitmap, path);
            if (result) {
                AppUtils.postToMainDelayed(() -> shareToQQ(activity, new File(path), callback), 500L);
            }

        } else {
            // Other platforms receive the bitmap itself as image data, with the callback set
            // before share() starts.
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImageData(bitmap);
            shareParams.setContentType(Platform.SHARE_IMAGE);
            platform.SSOSetting(false);
            platform.setPlatformActionListener(callback); // 设置分享事件回调
            // 执行图片分享
            platform.share(shareParams);
        }


    }

    /**
     * 传递文件使用FileProvider
     */
    private static void shareToQQ(Context context, File file, PlatformActionListener callback) {
        // Targets QQ's JumpActivity explicitly with a content URI from the packageName +
        // ".provider" authority; NEW_TASK is set because context may be a non-activity context.
        // onComplete fires right after the chooser starts, so it signals a launch, not a finished
        // share; without QQ, onError gets an exception instead.
        if (isQQInstalled(context)) {
            Intent intent = new Intent();
            ComponentName cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.setAction(Intent.ACTION_SEND);
            intent.setComponent(cop);    // 构造intent传递图片内容
            intent.setType("image/*");   // 更改图片类型
            intent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, "Share"));
            callback.onComplete(ShareSDK.getPlatform(QQ.NAME), -1, null);
        } else {
            callback.onError(ShareSDK.getPlatform(QQ.NAME), -1, new Exception("请先安装QQ客户端"));
        }


    }

    /**
     * Skips null or empty URLs. Otherwise it posts the share type and URL as JSON from
     * RequestCheckQRCodeBean.toString() to the share endpoint and only logs the outcome.
     */
    public static void reportQRCodeScan(int shareType, String url) {
        if (!TextUtils.isEmpty(url)) {
            HttpManager.getInstance().postJson(String.class,
                    ApiUrls.shareUrl(), new RequestCheckQRCodeBean(shareType, url).toString(),
                    new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            Logger.logInfo("share -- onSuccess:" + response);
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            Logger.logInfo("share -- onFailed:" + msg);
                        }
                    });
        }
    }

    /**
     * Same package scan as isWeChatInstalled, for the QQ package.
     */
    public static boolean isQQInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

}
