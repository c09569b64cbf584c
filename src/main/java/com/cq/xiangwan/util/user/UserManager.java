/*
 * Eager singleton that keeps no user of its own: each getLoginUser call asks CacheManager, so it
 * returns whatever the cache holds at that moment.
 */
package com.cq.xiangwan.util.user;

import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.user.CacheManager;

/**
 * Logged-in user accessor; the user is the one CacheManager keeps.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserBean getLoginUser() {
        return CacheManager.getInstance().getCurrentUser();
    }
}
