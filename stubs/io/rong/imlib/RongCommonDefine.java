// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): shared constants.
package io.rong.imlib;

public class RongCommonDefine {

    // FRONT = messages older than the given time, BEHIND = newer.
    public enum GetMessageDirection { FRONT, BEHIND }
}
