/*
 * Response holder exposing one UserBean through a getter; with no setter, user stays null unless
 * filled from outside.
 */
package com.cq.xiangwan.entity.login;

import com.app.main.framework.entity.BaseEntity;

/**
 * Reply of every login, register and bind call: the logged-in user with its token.
 */
public class UserInfoResultBean extends BaseEntity {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }
}
