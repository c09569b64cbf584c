package com.cq.xiangwan.mvp.activity.contract;

/**
 * Empty interface that declares no members.
 */
public interface PasswordContract {
}
