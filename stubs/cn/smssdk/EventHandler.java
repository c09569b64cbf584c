// Stand-in for MobTech SMSSDK (cn.smssdk, not served; the SMS service is not rebuilt): receives the SMS service's events (event, result -1 complete / 0 error, data).
package cn.smssdk;

public class EventHandler {

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
