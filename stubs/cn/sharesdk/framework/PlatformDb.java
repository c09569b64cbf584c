// Stand-in for MobTech ShareSDK (cn.sharesdk, not served; the share/sign-in services are not rebuilt): the account a platform stored when authorized.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String token;
    private final String userId;
    private final String userName;
    private final String userIcon;

    PlatformDb(String token, String userId, String userName, String userIcon) {
        this.token = token;
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
