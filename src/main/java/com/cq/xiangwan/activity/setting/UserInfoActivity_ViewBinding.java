/*
 * Butter Knife style binding that looks up the required RecyclerView by id in the source view and
 * assigns it to UserInfoActivity's rvUserInfoList field; unbind does nothing.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        target.rvUserInfoList = Utils.findRequiredViewAsType(source, R.id.rvUserInfoList, "field 'rvUserInfoList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
