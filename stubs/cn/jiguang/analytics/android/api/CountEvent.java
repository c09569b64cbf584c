// Stand-in for JAnalytics' CountEvent (cn.jiguang.analytics.android.api, not served).
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    private final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        return "count " + eventId;
    }
}
