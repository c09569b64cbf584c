// Stand-in for RongCloud IMLib (io.rong, not served; the IM service is not rebuilt): the client the app calls.
package io.rong.imlib;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void logout() {
    }
}
