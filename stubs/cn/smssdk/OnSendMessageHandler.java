// Stand-in for MobTech SMSSDK (cn.smssdk, not served; the SMS service is not rebuilt): asked before a code is sent; returning true cancels sending.
package cn.smssdk;

public interface OnSendMessageHandler {
    boolean onSendMessage(String country, String phone);
}
