// Stand-in for RongCloud push (io.rong.push, not served; the push service is not rebuilt): the vendor push channels.
package io.rong.push;

public enum PushType { RONG, HUAWEI, XIAOMI, MEIZU, OPPO, VIVO, GOOGLE_FCM }
