// Stand-in for JAnalytics' RegisterEvent (cn.jiguang.analytics.android.api, not served).
package cn.jiguang.analytics.android.api;

public class RegisterEvent extends Event {
    private final String method;
    private final boolean success;

    public RegisterEvent(String method, boolean success) {
        this.method = method;
        this.success = success;
    }

    @Override
    public String toString() {
        return "register " + method + " " + success;
    }
}
