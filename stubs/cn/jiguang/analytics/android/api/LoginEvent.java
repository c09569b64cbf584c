// Stand-in for JAnalytics' LoginEvent (cn.jiguang.analytics.android.api, not served).
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {
    private final String method;
    private final boolean success;

    public LoginEvent(String method, boolean success) {
        this.method = method;
        this.success = success;
    }

    @Override
    public String toString() {
        return "login " + method + " " + success;
    }
}
