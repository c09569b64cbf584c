// Stand-in for MobTech ShareSDK (cn.sharesdk, not served; the share/sign-in services are not rebuilt): one share/sign-in platform. Its app is not
// installed, so authorizing and sharing end in an error (WeChat needs its app) or a cancel (the web page is closed), unless a test
// made the next one complete.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final boolean needsClient;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb(null, null, null, null);
    PlatformDb pendingAuthorization;
    boolean pendingShare;

    protected Platform(String name, boolean needsClient) {
        this.name = name;
        this.needsClient = needsClient;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb(null, null, null, null);
    }

    /**
     * The flag is ignored here; in ShareSDK it turns sign-in through the platform's own app off or
     * on.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Completes only when pendingAuthorization was set beforehand, and uses it up; ShareSDK
     * instead authorizes the user if needed and fetches the profile from the platform.
     */
    public void showUser(String account) {
        PlatformDb authorized = pendingAuthorization;
        pendingAuthorization = null;
        if (authorized == null) {
            fail(ACTION_USER_INFOR);
            return;
        }
        db = authorized;
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", authorized.getUserId());
        user.put("nickname", authorized.getUserName());
        user.put("icon", authorized.getUserIcon());
        PlatformActionListener l = listener;
        post(() -> {
            if (l != null) l.onComplete(this, ACTION_USER_INFOR, user);
        });
    }

    public void share(ShareParams params) {
        boolean shared = pendingShare;
        pendingShare = false;
        if (!shared) {
            fail(ACTION_SHARE);
            return;
        }
        PlatformActionListener l = listener;
        post(() -> {
            if (l != null) l.onComplete(this, ACTION_SHARE, new HashMap<>());
        });
    }

    private void fail(int action) {
        PlatformActionListener l = listener;
        post(() -> {
            if (l == null) return;
            if (needsClient) l.onError(this, action, new Throwable(name + "ClientNotExistException"));
            else l.onCancel(this, action);
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setContentType(int contentType) {
            params.put("contentType", contentType);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
