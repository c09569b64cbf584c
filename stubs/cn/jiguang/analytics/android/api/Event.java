// Stand-in for JAnalytics' Event (cn.jiguang.analytics.android.api, not served): the base of the reported events.
package cn.jiguang.analytics.android.api;

public abstract class Event {
}
